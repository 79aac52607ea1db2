/*
 * Draws HUD pieces: numbers sliced from digit sprite strips, a translucent band of wrapped text
 * that opens from the middle of the screen, and a shaded rectangle, and it also hit-tests screen
 * regions. Each rectangle-based method fetches its region from Animator.getRect into the shared
 * slotRect and subtracts Animator's scroll offsets to get screen coordinates. drawTextPanel must
 * be called once per frame to animate, and reset returns the panel to its closed state.
 * isRegionHit also moves the battle tutorial forward when the expected region is touched.
 */
package app.game;

import com.nokia.mid.ui.DirectUtils;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class HudDraw {
    /**
     * Set true by drawTextPanel once the panel is fully open, and cleared by reset.
     */
    public static boolean visible;
    /**
     * Scratch rectangle as {x, y, width, height}, replaced by each method that looks up a region.
     */
    static short[] slotRect;
    static Image[] slotImages;
    public static short offsetX;
    public static short slideOffset;
    public static short panelHeight;
    private static short[] slotIndexTable;
    public static int[] xPositions;
    public static int[] yPositions;
    public static int drawX;
    public static int drawY;
    private static int tickCount;
    private static int pulseCount;
    private static int flashTimer;
    private static int lastKey;
    private static int lastState;
    private static int holdTimer;
    private static int gridCols;
    private static int gridRows;
    private static boolean enabled;
    private static short selectedIndex;
    private static String pendingText;
    static Sprite activeSlot;
    static Image dividerImage;
    static Image cornerImage;
    
    static {
        // Captured once when the class loads, so later changes to GameCore.spriteIndex do not
        // change it.
        HudDraw.activeSlot = GameCore.sprites[GameCore.spriteIndex];
        HudDraw.slotRect = new short[4];
        HudDraw.slotImages = new Image[4];
        HudDraw.offsetX = 0;
        // Starts at 20, so a closed panel takes four drawTextPanel calls to open: 15, 10, 5, 0.
        HudDraw.slideOffset = 20;
        HudDraw.panelHeight = 20;
        HudDraw.slotIndexTable = new short[45];
        HudDraw.xPositions = new int[4];
        HudDraw.yPositions = new int[4];
        HudDraw.drawX = 0;
        HudDraw.drawY = 0;
        HudDraw.tickCount = 0;
        HudDraw.pulseCount = 0;
        HudDraw.flashTimer = 0;
        HudDraw.lastKey = 0;
        HudDraw.lastState = 0;
        HudDraw.holdTimer = 0;
        HudDraw.gridCols = 10;
        HudDraw.gridRows = 10;
        HudDraw.enabled = true;
        HudDraw.selectedIndex = 0;
        HudDraw.pendingText = "";
    }
    
    public static void reset() {
        HudDraw.visible = false;
        // Together with nulling panelLines, this makes the next drawTextPanel call replay the
        // opening slide.
        HudDraw.slideOffset = 20;
        HudDraw.panelHeight = 20;
        GameCore.panelLines = null;
    }
    
    public static void drawGoldNumber(final Graphics g, int gold) {
        // Both the -1/+4 nudge and anchor 20 (TOP | LEFT) match drawTextAt, so gold and style-4
        // text line up inside their regions.
        HudDraw.slotRect = Animator.getRect(1, 21);
        final int x = HudDraw.slotRect[0] - 1 - Animator.scrollX;
        final int y = HudDraw.slotRect[1] + 4 - Animator.scrollY;
        // Clamping keeps a '-' out of the string, since the strip has no cell for it.
        if (gold < 0) {
            gold = 0;
        }
        // The strip is loaded once and cached; drawDigits style 4 keeps its own strip.
        if (GameCore.goldDigits == null) {
            GameCore.goldDigits = GameUtil.loadImage("num_golden");
        }
        final String s = String.valueOf(gold);
        for (int i = 0; i < s.length(); ++i) {
            int srcX = 0;
            if (s.charAt(i) == '/') {
                srcX = GameCore.goldDigits.getWidth() / 11 * 10;
            }
            else {
                // The strip holds 11 equal cells, digits 0 to 9 then '/'; with a 220-pixel strip,
                // '7' starts at 7 * 220 / 11 = 140.
                srcX = (s.charAt(i) - 48) * GameCore.goldDigits.getWidth() / 11;
            }
            g.drawRegion(GameCore.goldDigits, srcX, 0, GameCore.goldDigits.getWidth() / 11, GameCore.goldDigits.getHeight(), 0, x + GameCore.goldDigits.getWidth() * i / 11, y, 20);
        }
    }
    
    public static void drawProgressBar(final Graphics g, final int index, final int count) {
        HudDraw.slotRect = Animator.getRect(2, 16);
        // The bar moves down its region as index grows; with height 102 and count 5, index 2 sits
        // 100 * 2 / 5 = 40 pixels down and is 102 / 5 = 20 tall. count must be nonzero, or the
        // division throws ArithmeticException.
        final int barY = HudDraw.slotRect[1] - Animator.scrollY + (HudDraw.slotRect[3] - 2) * index / count;
        g.setColor(0);
        g.fillRect(HudDraw.slotRect[0] - Animator.scrollX, barY, HudDraw.slotRect[2], HudDraw.slotRect[3] / count);
    }
    
    /**
     * The quad spans x to x + width and always starts at y = 98, so callers only choose its
     * horizontal place and its height.
     */
    public static void fillShade(final Graphics g, final int x, final int width, final int height) {
        // translucent black (ARGB 0x98000000) rectangle starting at y = 98
        DirectUtils.getDirectGraphics(g).fillPolygon(new int[] { x, x + width, x + width, x }, 0, new int[] { 98, 98, 98 + height, 98 + height }, 0, 4, -1728053248);
    }
    
    public static void drawTextPanel(final Graphics graphics, final String s) {
        // the panel slides open by 5 pixels per call
        if ((HudDraw.slideOffset -= 5) <= 0) {
            HudDraw.slideOffset = 0;
            HudDraw.visible = true;
        }
        if (GameCore.useCustomFont) {
            // Lines are wrapped again on every call, so changing the text while the panel is open
            // takes effect on the next frame.
            GameCore.panelLines = GameUtil.wrapText(s, 775);
        }
        else {
            GameCore.panelLines = GameUtil.wrapText(s, 705);
        }
        // The height grows by one line height per extra line; three lines of 30-pixel custom font
        // give 30 * 2 + 20 = 80.
        HudDraw.panelHeight = (short)((GameCore.useCustomFont ? TextFont.lineHeight : (TextFont.font.getHeight() - 1 - 8)) * (GameCore.panelLines.length - 1) + 20);
        // The band is centred on y = 240 and grows as slideOffset falls; with height 80 and
        // slideOffset 15 it covers 175 to 305, and at 0 it covers 160 to 320.
        GameUtil.fillTranslucent(graphics, 240 - HudDraw.panelHeight + HudDraw.slideOffset, HudDraw.panelHeight * 2 - HudDraw.slideOffset * 2, -802610135);
        graphics.setColor(11265340);
        // Two pairs of one-pixel lines form a double border at the top and bottom edges of the
        // band, across the 800-pixel width.
        graphics.drawLine(0, 240 - HudDraw.panelHeight + HudDraw.slideOffset, 800, 240 - HudDraw.panelHeight + HudDraw.slideOffset);
        graphics.drawLine(0, 240 - HudDraw.panelHeight - 1 + HudDraw.slideOffset, 800, 240 - HudDraw.panelHeight - 1 + HudDraw.slideOffset);
        graphics.drawLine(0, HudDraw.panelHeight + 240 - 1 - HudDraw.slideOffset, 800, HudDraw.panelHeight + 240 - 1 - HudDraw.slideOffset);
        graphics.drawLine(0, HudDraw.panelHeight + 240 - HudDraw.slideOffset, 800, HudDraw.panelHeight + 240 - HudDraw.slideOffset);
        // Text is drawn only once the slide has finished, so it never shows inside a band still
        // opening.
        if (HudDraw.slideOffset != 0) {
            return;
        }
        for (int i = 0; i < GameCore.panelLines.length; ++i) {
            if (GameCore.useCustomFont) {
                // Lines are spaced one line height apart and centred about y = 240; three 30-pixel
                // lines sit at 210, 240 and 270.
                Tooltip.drawText(graphics, GameCore.panelLines[i], 400, 240 - (TextFont.lineHeight >> 1) * (GameCore.panelLines.length - 1) + TextFont.lineHeight * i, 3, 16764023);
            }
            else {
                graphics.setColor(16764023);
                // Anchor 17 (HCENTER | TOP) centres each line on x = 400, starting 3 pixels below
                // the top border.
                graphics.drawString(GameCore.panelLines[i], 400, 240 - HudDraw.panelHeight + 3 + (TextFont.font.getHeight() - 1) * i, 17);
            }
        }
    }
    
    public static void drawTextAt(final Graphics graphics, final String s, final int slot) {
        HudDraw.slotRect = Animator.getRect(0, slot);
        drawDigits(graphics, s, HudDraw.slotRect[0] - 1 - Animator.scrollX, HudDraw.slotRect[1] + 4 - Animator.scrollY, 4);
    }
    
    public static void drawDigits(final Graphics graphics, final String s, final int x, final int y, final int style) {
        // The glyph's x comes from i, so a skipped space still leaves a gap one cell wide.
        for (int i = 0; i < s.length(); ++i) {
            if (s.charAt(i) != ' ') {
                // Styles 0 to 2 use fixed cell sizes, styles 3 and 4 divide their strip width by
                // 11, and any other style draws nothing. Each strip is loaded on first use and
                // then kept in GameCore.
                switch (style) {
                    case 0: {
                        if (GameCore.smallDigits == null) {
                            GameCore.smallDigits = GameUtil.loadImage("UI_shuzi");
                        }
                        // Cells are 6 by 7 pixels with '/' in cell 10 at x = 60; "12/3" at x
                        // places glyphs at x, x + 6, x + 12 and x + 18.
                        graphics.drawRegion(GameCore.smallDigits, (s.charAt(i) == '/') ? 60 : ((s.charAt(i) - '0') * 6), 0, 6, 7, 0, x + i * 6, y, 20);
                        break;
                    }
                    case 1: {
                        if (GameCore.smallDigitsDown == null) {
                            GameCore.smallDigitsDown = GameUtil.loadImage("UI_shuzi_down");
                        }
                        graphics.drawRegion(GameCore.smallDigitsDown, (s.charAt(i) == '/') ? 60 : ((s.charAt(i) - '0') * 6), 0, 6, 7, 0, x + i * 6, y, 20);
                        break;
                    }
                    case 2: {
                        if (GameCore.mediumDigits == null) {
                            GameCore.mediumDigits = GameUtil.loadImage("UI_shuzi_n");
                        }
                        // Same layout with 9 by 12 cells, so '/' starts at 90.
                        graphics.drawRegion(GameCore.mediumDigits, (s.charAt(i) == '/') ? 90 : ((s.charAt(i) - '0') * 9), 0, 9, 12, 0, x + i * 9, y, 20);
                        break;
                    }
                    case 3: {
                        if (GameCore.blueDigits == null) {
                            GameCore.blueDigits = GameUtil.loadImage("blue_num");
                        }
                        int srcX = 0;
                        if (s.charAt(i) == '/') {
                            srcX = GameCore.blueDigits.getWidth() / 11 * 10;
                        }
                        else {
                            srcX = (s.charAt(i) - '0') * GameCore.blueDigits.getWidth() / 11;
                        }
                        graphics.drawRegion(GameCore.blueDigits, srcX, 0, GameCore.blueDigits.getWidth() / 11, GameCore.blueDigits.getHeight(), 0, x + GameCore.blueDigits.getWidth() * i / 11, y, 20);
                        break;
                    }
                    case 4: {
                        if (GameCore.goldDigits2 == null) {
                            GameCore.goldDigits2 = GameUtil.loadImage("num_golden2");
                        }
                        int srcX = 0;
                        if (s.charAt(i) == '/') {
                            srcX = GameCore.goldDigits2.getWidth() / 11 * 10;
                        }
                        else {
                            srcX = (s.charAt(i) - '0') * GameCore.goldDigits2.getWidth() / 11;
                        }
                        graphics.drawRegion(GameCore.goldDigits2, srcX, 0, GameCore.goldDigits2.getWidth() / 11, GameCore.goldDigits2.getHeight(), 0, x + GameCore.goldDigits2.getWidth() * i / 11, y, 20);
                        break;
                    }
                }
            }
        }
    }
    
    public static void drawImageNumber(final Graphics graphics, final Image image, final int value, final int startX, final int y) {
        final String s = String.valueOf(value);
        // The strip has ten cells and no '/' cell, unlike the 11-cell strips above.
        final int digitWidth = image.getWidth() / 10;
        int x = startX;
        // Numbers with more than one digit are shifted left by 5 pixels so they stay near the
        // single-digit position.
        if (s.length() > 1) {
            x = startX - 5;
        }
        for (int i = 0; i < s.length(); ++i) {
            // glyph strip is ordered 1..9 then 0
            final int srcX = (s.charAt(i) == '0' ? 9 : s.charAt(i) - '0' - 1) * digitWidth;
            // Each glyph is placed one pixel closer than the cell width, so neighbours overlap by
            // a pixel; with 10-pixel cells, 305 draws at startX - 5, startX + 4 and startX + 13,
            // from cells at 20, 90 and 40.
            graphics.drawRegion(image, srcX, 0, digitWidth, image.getHeight(), 0, x + (digitWidth - 1) * i, y, 20);
        }
    }
    
    public static boolean isRegionHit(final int group, final int slot, final int px, final int py) {
        HudDraw.slotRect = Animator.getRect(group, slot);
        // The rectangle is passed as left, top, right and bottom in screen space.
        final boolean hit = GameUtil.pointInRect(px, py, HudDraw.slotRect[0] - Animator.scrollX, HudDraw.slotRect[1] - Animator.scrollY, HudDraw.slotRect[2] + HudDraw.slotRect[0] - Animator.scrollX, HudDraw.slotRect[1] + HudDraw.slotRect[3] - Animator.scrollY);
        // while the tutorial runs, only the expected region counts as a hit
        if (BattleState.tutorialActive && hit && BattleState.instance.tutorialStep < BattleState.instance.tutorialTargets.length) {
            if (group == BattleState.instance.tutorialTargets[BattleState.instance.tutorialStep][0] && slot == BattleState.instance.tutorialTargets[BattleState.instance.tutorialStep][1] && !BattleState.instance.stepConsumed) {
                // Only one step advances per hit, because stepConsumed blocks any further advance,
                // and any further hit, until it is cleared.
                ++BattleState.instance.tutorialStep;
                BattleState.instance.stepConsumed = true;
            }
            else {
                return false;
            }
        }
        // After the last tutorial target, or outside the tutorial, the plain geometric result is
        // returned.
        return hit;
    }
}
