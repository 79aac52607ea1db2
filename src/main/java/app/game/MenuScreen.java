/*
 * Runs the title menu and the opening story crawl as a state machine keyed by the static scene
 * byte. Scene 0 is the main button list, scenes 1 and 2 hand off to SaveScreen, 3 is the sound
 * toggle, 4 shows a help image and 5 shows an about panel. loadResources must run before render or
 * handlePointer, because drawMenu and the touch code call startButton and the other button images
 * without null checks; releaseImages clears them again. Each frame, update reads GP key state to
 * move menuIndex and scene, render draws the current scene plus any short-lived popup, and
 * handlePointer maps touches onto the same indices. drawStory and updateStory scroll the intro
 * text and then pass control on through GameCore.setScene.
 */
package app.game;

import android.graphics.Bitmap;

import java.util.Hashtable;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import com.yc.space.plugin.graphics.image.BitmapImage;

import yc.music.MusicPlayer;
import yc.platform.assets.ResourceLoader;
import yc.shop.PurchaseRewards;

/**
 * All state is static, so every screen and helper reads and writes the same menuIndex, scene and
 * animation counters.
 */
public final class MenuScreen {
    /**
     * Set true by drawScrollStep and drawScrollEnd once scrollPosition reaches its stop; nothing
     * in this class sets it back to false.
     */
    public static boolean scrollFinished;
    private static byte storyState = 0;
    /**
     * 故事剧情滚动计时
     */
    private static int storyTimer;
    /**
     * 1 while the black fade overlay in drawStory is running, -1 once its alpha has dropped below
     * zero.
     */
    private static byte fadeMode = 0;
    /**
     * Height returned by drawWrappedText for the story text; drawStory compares it against
     * storyTimer to decide when the crawl ends.
     */
    private static int storyTextHeight = 0;
    public static byte scene = 0;
    public static int menuIndex = 0;
    /**
     * Menu entry to put the cursor back on when a sub-screen closes, so the cursor returns to the
     * entry that opened it.
     */
    public static int returnIndex = 0;
    public static Image moreGameSmsImage;
    /**
     * 主菜单标签
     */
    public static String[] menuLabels = new String[]{
            "开始游戏", "继续游戏", "设置", "帮助", "关于"
    };
    /**
     * 弹窗类型（0 表示无）
     */
    public static int popupType = 0;
    /**
     * Frames left for the current popup; render subtracts one per call.
     */
    public static int popupTimer = 0;
    private static Image[] imageCache = new Image[2];
    public static boolean pendingExit = false;
    public static boolean dialogOpen = false;
    static int pageOffset = 0;
    static int pageLimit = 0;
    static int pageStep = 0;
    static int pageCount = 0;
    static int pageIndex = 0;
    static int pageFlag = 0;
    static boolean soundEnabled = true;
    static int idleCounter = 0;
    public static int spareCounter = 0;
    public static int centerX = 150;
    private static int maxItems = 21;
    public static boolean ready = false;
    static byte layerMode = 0;
    public static int activeButton = 0;
    private static final String[] soundLabels = new String[]{
            "声音开启", "声音关闭"
    };
    private static int menuCount = 0;
    public static Image helpImage = null;
    public static short timer = 0;
    static boolean loaded = true;
    static int frameCounter = 0;
    static short[] pointerX = new short[2];
    static short[] pointerY = new short[2];
    static short[] pointerState = new short[2];
    public static Image backgroundImage = null;
    public static Image startButton = null;
    public static Image continueButton = null;
    public static Image settingsButton = null;
    public static Image helpButton = null;
    public static Image startButtonHover = null;
    public static Image continueButtonHover = null;
    public static Image settingsButtonHover = null;
    public static Image helpButtonHover = null;
    public static Image moreGameImage = null;
    public static EffectLayer effectLayer = null;
    public static int fadeOffset = 0;
    public static float scrollScale = 1.0f;
    /**
     * Horizontal slide distance of each main button. loadResources sets it to 400, and drawMenu
     * lowers it by 40 per frame down to 0.
     */
    public static int[] buttonOffsets = new int[4];
    /**
     * Top-left corner of each button's touch area, rebuilt on every drawMenu frame; width and
     * height always come from startButton.
     */
    public static int[][] hitBoxes = new int[4][2];
    public static byte drawLayer = 0;
    /**
     * Grows by 8 per scroll step until it reaches half of the active region's fifth value.
     */
    public static int scrollPosition = 8;
    public static int shadowColor = 0xAF0D002C;
    public static int whiteColor = 0xFFFFFF;
    public static int accentColor = 0x252437;
    public static byte alignment = 0;
    public static byte alphaLevel = 100;
    /**
     * Rows returned by getRegions. The fifth value of each row's first entry is halved to give the
     * scroll stop.
     */
    private static int[][][] regionTable = new int[][][]{
            {{-1, 8, 360, 784, 90}, {-1, 2, 387, 103, 15}},
            {{-1, 8, 360, 784, 90}, {-1, 683, 387, 103, 15}},
            {{-1, 0, 422, 800, 58}, {-1, 0, 406, 16, 16}},
            {{-1, 8, 176, 784, 78}}};
    /**
     * Starts fully opaque at 255; the fade in drawStory lowers it by 8 per frame.
     */
    private static short fadeAlpha = 255;
    /**
     * Alpha of the black strip drawn over the story image, clamped to the range 0 to 255.
     */
    private static short textAlpha = 0xFF;
    /**
     * Subtracted from textAlpha every frame: 20 clears the strip quickly, and -5 darkens it again.
     */
    private static byte textFadeStep = 0;
    public static Hashtable resourceMap = new Hashtable();
    public static Hashtable resourceNames = new Hashtable();

    /**
     * Rearms the main menu. It resets the cursor and counters, loads module 19, starts town music,
     * loads every button image, and restarts the slide-in by setting each buttonOffsets entry to
     * 400.
     */
    public static void loadResources() {
        menuIndex = 0;
        MenuState.active = true;
        frameCounter = 0;
        GameCore.loadModules(AssetSource.current, new int[]{19}, GameCore.moduleIndex, GameCore.moduleData);
        timer = 0;
        GameCore.progressFlags[44] = 0;
        MusicPlayer.playTownMusic();
        // The SMS variant of the more-game image is loaded only while a purchase reward is
        // pending.
        if (PurchaseRewards.pending == 1) {
            moreGameSmsImage = GameUtil.loadCachedImage("moregame_sms", moreGameSmsImage);
        }
        Bitmap bgBitmap = ResourceLoader.loadBitmap("fm/fengmian");
        // If the bitmap is missing, the previous backgroundImage is kept, and it is null after
        // releaseImages.
        if (bgBitmap != null) {
            backgroundImage = new BitmapImage(bgBitmap);
        }
        startButton = GameUtil.loadCachedImage("fm/fm_btn1", startButton);
        continueButton = GameUtil.loadCachedImage("fm/fm_btn2", continueButton);
        settingsButton = GameUtil.loadCachedImage("fm/fm_btn3", settingsButton);
        helpButton = GameUtil.loadCachedImage("fm/fm_btn4", helpButton);
        startButtonHover = GameUtil.loadCachedImage("fm/fm2_btn1", startButtonHover);
        continueButtonHover = GameUtil.loadCachedImage("fm/fm2_btn2", continueButtonHover);
        settingsButtonHover = GameUtil.loadCachedImage("fm/fm2_btn3", settingsButtonHover);
        helpButtonHover = GameUtil.loadCachedImage("fm/fm2_btn4", helpButtonHover);
        moreGameImage = GameUtil.loadCachedImage("moregame", moreGameImage);
        // Because fadeOffset is 0, drawMenu goes straight to the button slide on its first frame.
        fadeOffset = 0;
        buttonOffsets = new int[4];
        for (int i = 0; i < buttonOffsets.length; i++) {
            buttonOffsets[i] = 400;
        }
        effectLayer = new EffectLayer();
        scrollScale = 1.0f;
        hitBoxes = new int[4][2];
    }

    /**
     * Draws the menu beneath every scene, then the scene's overlay. Scene 3 highlights part
     * menuIndex + 7 of layer 12, which is one of the two parts that handlePointer hit-tests.
     */
    public static void render(Graphics graphics) {
        switch (scene) {
            case 0:
                drawMenu(graphics);
                break;
            case 3:
                drawMenu(graphics);
                MenuScreen2.drawLayer(graphics, 12);
                Animator.drawPart(graphics, 12, menuIndex + 7);
                break;
            case 1, 2:
                GameCore.fillBackground(graphics, 0);
                drawMenu(graphics);
                SaveScreen.render(graphics);
                break;
            case 4, 5:
                drawMenu(graphics);
                if (scene == 4) {
                    if (helpImage != null) {
                        graphics.drawImage(helpImage, 0, 0, 0);
                    }
                } else {
                    MenuScreen2.drawLayer(graphics, 13);
                    GameUtil.drawWrappedText(graphics, "游戏名称：利刃女武神&游戏类型：横版动作&版本号：1.1.0", 150, new short[]{-1, 290, 150, 280, 260}, 65280);
                }
                break;
        }
        // A popup is drawn for popupTimer frames; the value 3 set by handlePointer shows it for
        // three render calls.
        if (popupType != 0) {
            switch (popupType) {
                case 1:
                    Animator.drawPart(graphics, 12, 6);
                    break;
                case 2:
                    Animator.drawPart(graphics, 11, 3);
                    break;
                case 3:
                    Animator.drawPart(graphics, 13, 5);
                    break;
            }
            popupTimer--;
            // When the count runs out, the popup clears and key code 7 is delivered to
            // CMIDlet.display as if it had been pressed.
            if (popupTimer <= 0) {
                popupType = 0;
                popupTimer = 0;
                CMIDlet.display.keyPressed(7);
            }
        }
    }

    /**
     * Looks up the region set for code and advances the scroll with its first row. Any code other
     * than the four that getRegions accepts yields null here and throws.
     */
    public static final void drawScrollRegion(Graphics g, int index) {
        int[] areas = getRegions(index)[0];
        drawScrollStep(g, areas);
    }

    /**
     * Moves the scroll 8 pixels per call and snaps to the stop at half of regions[4]. With a value
     * of 90 the stop is 45: the position goes 8, 16, 24, 32, 40, 48, and the next call snaps it
     * back to 45 and sets scrollFinished.
     */
    public static final void drawScrollStep(Graphics graphics, int[] regions) {
        if ((scrollPosition < (regions[4] >> 1))) {
            scrollPosition += 8;
        } else {
            scrollPosition = (regions[4] >> 1);
            scrollFinished = true;
        }
        MenuScreen2.drawLayer(graphics, 21);
    }

    /**
     * In scene 0 the hit test uses the stored GameCore.touchX and touchY rather than x and y,
     * against the hitBoxes from the last drawMenu frame. In scene 3 the first tap on an option
     * selects it, and a second tap on the same option sends key 5.
     */
    public static void handlePointer(GameCore core, int x, int y) {
        switch (scene) {
            case 0:
                int imgw = startButton.getWidth();
                int imgh = startButton.getHeight();
                for (int i = 0; i < 4; i++) {
                    if (GameUtil.pointInRect(GameCore.touchX, GameCore.touchY, hitBoxes[i][0], hitBoxes[i][1], hitBoxes[i][0] + imgw, hitBoxes[i][1] + imgh)) {
                        // Button rows map to menu entries 0 to 3; entry 4 has no button, so
                        // touch never reaches it.
                        menuIndex = i;
                        // Once menuIndex is set, the touch is turned into key code 6 on core, so
                        // the key handling acts on the chosen row.
                        core.keyPressed(6);
                        MusicPlayer.effects.play(12);
                        break;
                    }
                }
                break;
            case 1, 2:
                SaveScreen.handlePointer(core, x, y);
                break;
            case 3:
                if (HudDraw.isRegionHit(12, 6, x, y)) {
                    popupType = 1;
                    popupTimer = 3;
                    MusicPlayer.effects.play(11);
                } else {
                    for (int i = 0; i < 2; i++) {
                        if (HudDraw.isRegionHit(12, 7 + i, x, y)) {
                            if (menuIndex == i) {
                                core.keyPressed(5);
                                MusicPlayer.effects.play(12);
                            } else {
                                menuIndex = i;
                                MusicPlayer.effects.play(11);
                            }
                            break;
                        }
                    }
                }
                break;
            // In the help scene any touch at all starts popup 2.
            case 4:
                popupType = 2;
                popupTimer = 3;
                MusicPlayer.effects.play(11);
                break;
            case 5:
                if (HudDraw.isRegionHit(13, 5, x, y)) {
                    popupType = 3;
                    popupTimer = 3;
                    MusicPlayer.effects.play(11);
                }
                break;
        }
    }

    /**
     * Maps the four codes 327680 to 327683 onto the rows of regionTable; any other code returns
     * null.
     */
    public static final int[][] getRegions(int code) {
        int[][] regions;
        switch (code) {
            case 327680 -> regions = regionTable[0];
            case 327681 -> regions = regionTable[1];
            case 327682 -> regions = regionTable[2];
            case 327683 -> regions = regionTable[3];
            default -> regions = null;
        }

        return regions;
    }

    /**
     * Drops the menu images and unloads module 19, but only when both module tables exist.
     * moreGameImage, moreGameSmsImage and helpImage are left as they are, and drawMenu will throw
     * until loadResources runs again.
     */
    public static void releaseImages() {
        menuIndex = 0;
        GameCore.menuLoaded = false;
        frameCounter = 0;
        GameUtil.cachedData = null;
        if (GameCore.moduleIndex != null && GameCore.moduleData != null) {
            GameCore.unloadModules(new int[]{19}, GameCore.moduleIndex, GameCore.moduleData);
        }
        backgroundImage = null;
        startButton = null;
        continueButton = null;
        settingsButton = null;
        helpButton = null;
        startButtonHover = null;
        continueButtonHover = null;
        settingsButtonHover = null;
        helpButtonHover = null;
        effectLayer = null;
    }

    /**
     * Same step as drawScrollStep, using region 327683. Its value 78 gives a stop of 39, so the
     * position runs 8 through 40 and then snaps back to 39.
     */
    public static final void drawScrollEnd(Graphics graphics) {
        int[] regions = getRegions(327683)[0];
        if ((scrollPosition < (regions[4] >> 1))) {
            scrollPosition += 8;
        } else {
            scrollPosition = (regions[4] >> 1);
            scrollFinished = true;
        }
        MenuScreen2.drawLayer(graphics, 22);
    }

    /**
     * Runs once per frame and acts only on the keys GP reports as pressed for the current scene.
     */
    public static void update() {
        int currentOption;
        switch (scene) {
            case 0:
                // While the exit dialog is open, confirm waits 100 ms and quits, key 131072 closes
                // the dialog, and the return keeps the menu beneath from reacting.
                if (dialogOpen) {
                    if (GP.isPressed(327680)) {
                        GP.clear();
                        try {
                            Thread.sleep(100);
                            GameCore.quit();
                        } catch (Exception ignored) {
                        }
                    }
                    if (GP.isPressed(131072)) {
                        GP.clear();
                        dialogOpen = false;
                    }
                    return;
                }
                currentOption = menuIndex;
                // Moving down wraps from the last label to 0 by modulo, and moving up wraps from 0
                // to the last label. The while loops skip null or empty labels; with all five
                // labels set, they are never entered.
                if (GP.isPressed(10)) {
                    ++currentOption;
                    currentOption %= menuLabels.length;
                    while (menuLabels[currentOption] == null || menuLabels[currentOption].equals("")) {
                        ++currentOption;
                        currentOption %= menuLabels.length;
                    }
                } else if (GP.isPressed(5)) {
                    currentOption--;
                    if (currentOption < 0) {
                        currentOption = menuLabels.length - 1;
                    }
                    while (menuLabels[currentOption] == null || menuLabels[currentOption].equals("")) {
                        currentOption--;
                        if (currentOption > menuLabels.length - 1) {
                            currentOption = 0;
                        }
                    }
                }
                menuIndex = currentOption;
                if (GP.isPressed(327680)) {
                    GP.clear();
                    switch (menuIndex) {
                        case 0 -> {
                            GameCore.resetGame();
                            SaveScreen.init();
                            SaveScreen.startNew();
                        }
                        case 1 -> {
                            SaveScreen.mode = 1;
                            returnIndex = 1;
                            scene = 2;
                            GameCore.resetGame();
                            SaveScreen.init();
                        }
                        case 2 -> {
                            returnIndex = 2;
                            scene = 3;
                            // Preselects the current music state: index 0 when music is on and 1
                            // when it is off, matching scene 3, where confirming index 0 turns
                            // music on.
                            menuIndex = !MusicPlayer.musicEnabled ? 1 : 0;
                        }
                        case 3 -> {
                            returnIndex = 3;
                            scene = 4;
                            Bitmap bitmap = ResourceLoader.loadBitmap("help");
                            // The help bitmap is reloaded on each visit; if loading fails,
                            // helpImage stays as it was, which is null after a previous back.
                            if (bitmap != null) {
                                helpImage = new BitmapImage(bitmap);
                            }
                        }
                        case 4 -> {
                            returnIndex = 4;
                            scene = 5;
                        }
                    }
                }
                break;
            case 1, 2:
                SaveScreen.update();
                break;
            case 3:
                // Back leaves scene 3 without changing the music setting; confirm applies it
                // first.
                if (GP.isPressed(131072)) {
                    GP.clear();
                    resetSelection();
                }
                if (GP.isPressed(327680)) {
                    if (menuIndex == 0) {
                        MusicPlayer.setMusicEnabled(true);
                    } else {
                        MusicPlayer.setMusicEnabled(false);
                    }
                    resetSelection();
                }
                break;
            case 4, 5:
                updateSubScreen();
                break;
        }
    }

    /**
     * Each call adds one to storyTimer and draws the text at y = 120 - storyTimer, so it rises one
     * pixel per frame. The crawl ends once storyTimer + 125 reaches the text height; for a height
     * of 400 that happens at timer 275.
     */
    public static void drawStory(Graphics graphics) {
        GameCore.fillBackground(graphics, 0);
        switch (storyState) {
            case 0:
                storyTextHeight = GameUtil.drawWrappedText(graphics, "诸国纷争群雄争霸的两千多年前，韩国为一举攻下势均力敌的燕国，决定先拿夹在韩燕之间的梁国开刀，于是妇孺平民加起只有四千余人的梁城被韩国十万大军包围。&危难之时，梁国百姓向以守城著称的墨家祈求一支可以抵抗十万大军的守军。但是他们等到的&却是一个孤身应战的墨者——墨羽。......",
                        120 - ++storyTimer, new short[]{-1, 120, 210, 560, 250}, 16764536);
                graphics.drawImage(GameCore.dialogCover, 400, 210, 17);
                // Anchor 17 is HCENTER|TOP and 33 is HCENTER|BOTTOM, and transform 3 is a 180°
                // rotation. The cover therefore frames the text band, with its top at 210 and a
                // rotated copy ending at 470.
                graphics.drawRegion(GameCore.dialogCover, 0, 0, GameCore.dialogCover.getWidth(), GameCore.dialogCover.getHeight(), 3, 400, 470, 33);
                switch (storyTimer) {
                    case 5:
                        // The null check keeps the story image from loading a second time; it is
                        // shown from timer 5 until timer 200 clears it.
                        if (GameCore.storyImage == null) {
                            textAlpha = 255;
                            GameCore.storyImage = GameUtil.loadImage("gushi1");
                            textFadeStep = 20;
                        }
                        break;
                    case 80:
                        textFadeStep = -5;
                        break;
                    case 200:
                        GameCore.storyImage = null;
                        break;
                }
                if (GameCore.storyImage != null) {
                    graphics.drawImage(GameCore.storyImage, 400, 4, 17);
                    // With a step of 20, the strip's alpha falls from 255 to 0 in 13 frames. From
                    // timer 80 the step is -5, so the alpha climbs back to 255 about 51 frames
                    // later.
                    textAlpha = (short) (textAlpha - textFadeStep);
                    if (textAlpha < 0) {
                        textAlpha = 0;
                    }
                    if (textAlpha > 255) {
                        textAlpha = 255;
                    }
                    // textAlpha << 24 makes black with that alpha in ARGB form.
                    GameUtil.fillTranslucent(graphics, 0, 280, textAlpha << 24);
                }
                if (storyTimer + 125 >= storyTextHeight) {
                    storyTimer = 0;
                    storyState = 1;
                    fadeMode = 1;
                }
                break;
            case 1:
                GameCore.setScene((byte) 0);
                break;
        }
        switch (fadeMode) {
            case 1:
                // Starting from 255 and falling by 8 per frame, the overlay draws 31 frames, from
                // 247 down to 7, before reaching -1. The end of the crawl in drawStory does not
                // reset fadeAlpha; only updateStory sets it back to 255.
                fadeAlpha = (short) (fadeAlpha - 8);
                if (fadeAlpha >= 0) {
                    GameUtil.fillTranslucent(graphics, 0, 480, fadeAlpha << 24);
                    break;
                } else {
                    fadeMode = -1;
                    break;
                }
        }
    }

    public static void returnToMenu() {
        menuIndex = returnIndex;
        scene = 0;
    }

    /**
     * Fills and draws the background, then slides the four buttons in one after another. Each
     * button starts moving once the button before it is at 300 or less, which is three frames
     * after it began, and it covers 400 pixels in 10 frames of 40. Hover images appear only on
     * touch-down in scene 0, after the last button has fully arrived.
     */
    private static void drawMenu(Graphics g) {
        GameCore.fillBackground(g, 0);
        ResourcePool.refresh(GameCore.moduleData);
        g.drawImage(backgroundImage, 0, 0, 0);
        fadeOffset -= 40;
        if (fadeOffset < 0) {
            fadeOffset = 0;
        }
        if (fadeOffset == 0) {
            scrollScale = 2.0f;
        }
        if (scrollScale == 2.0f) {
            buttonOffsets[0] -= 40;
            if (buttonOffsets[0] < 0) {
                buttonOffsets[0] = 0;
            }
            if (buttonOffsets[0] <= 300) {
                buttonOffsets[1] -= 40;
                if (buttonOffsets[1] < 0) {
                    buttonOffsets[1] = 0;
                }
            }
            if (buttonOffsets[1] <= 300) {
                buttonOffsets[2] -= 40;
                if (buttonOffsets[2] < 0) {
                    buttonOffsets[2] = 0;
                }
            }
            if (buttonOffsets[2] <= 300) {
                buttonOffsets[3] -= 40;
                if (buttonOffsets[3] < 0) {
                    buttonOffsets[3] = 0;
                }
            }
            int imgw = startButton.getWidth();
            int imgh = startButton.getHeight();
            for (int i = 0; i < 4; i++) {
                // Each touch area starts 40 pixels left of its button's drawn x, and its height
                // step comes from startButton.
                hitBoxes[i][0] = 150 - buttonOffsets[i] - 40;
                hitBoxes[i][1] = i * imgh + 200 - 3;
            }
            g.drawImage(startButton, 150 - buttonOffsets[0], (startButton.getHeight() + 3) * 0 + 200, 0);
            g.drawImage(continueButton, 150 - buttonOffsets[1], (continueButton.getHeight() + 3) * 1 + 200, 0);
            g.drawImage(settingsButton, 150 - buttonOffsets[2], (settingsButton.getHeight() + 3) * 2 + 200, 0);
            g.drawImage(helpButton, 150 - buttonOffsets[3], (helpButton.getHeight() + 3) * 3 + 200, 0);
            if (GameCore.touchDown && scene == 0 && buttonOffsets[3] == 0) {
                for (int i = 0; i < 4; i++) {
                    if (GameUtil.pointInRect(GameCore.touchX, GameCore.touchY, hitBoxes[i][0], hitBoxes[i][1], hitBoxes[i][0] + imgw, hitBoxes[i][1] + imgh)) {
                        switch (i) {
                            case 0 -> g.drawImage(startButtonHover, 150 - buttonOffsets[i], (startButtonHover.getHeight() + 3) * i + 200, 0);
                            case 1 -> g.drawImage(continueButtonHover, 150 - buttonOffsets[i], (continueButtonHover.getHeight() + 3) * i + 200, 0);
                            case 2 -> g.drawImage(settingsButtonHover, 150 - buttonOffsets[i], (settingsButtonHover.getHeight() + 3) * i + 200, 0);
                            case 3 -> g.drawImage(helpButtonHover, 150 - buttonOffsets[i], (helpButtonHover.getHeight() + 3) * i + 200, 0);
                        }
                    }
                }
            }
            // Places the more-game icon 20 pixels from the right edge and 10 from the bottom of
            // the 800×480 canvas.
            g.drawImage(moreGameImage, 800 - moreGameImage.getWidth() - 20, 480 - moreGameImage.getHeight() - 10, 0);
        }
    }

    /**
     * Back (key 131072) returns to scene 0 with the cursor on the entry that opened the
     * sub-screen, and drops the help image and the popup content. Keys 8 and 4 move menuIndex only
     * within the limits set by menuCount.
     */
    public static void updateSubScreen() {
        if (GP.isPressed(131072)) {
            GP.clear();
            scene = 0;
            GameCore.popupContent = null;
            menuIndex = returnIndex;
            helpImage = null;
            MenuScreen2.showHelp = false;
        }
        if (GP.isPressed(8)) {
            if (menuIndex < menuCount - 1) {
                menuIndex++;
            }
        } else if (GP.isPressed(4) && menuIndex > 0) {
            menuIndex--;
        }
    }

    /**
     * Restarts the crawl at state 0; storyTimer keeps whatever value it already has.
     */
    public static void resetStoryPhase() {
        storyState = 0;
    }

    /**
     * Must run before drawStory, which reads the cover's width and height on every frame.
     */
    public static void loadDialogCover() {
        GameCore.dialogCover = GameUtil.loadImage("dialogCover");
    }

    /**
     * Key 16 skips the crawl: it advances storyState and restarts the fade from 255. Once
     * storyState is above 0, whether by a skip or by the crawl ending in drawStory, each call
     * switches to GameCore.nextState.
     */
    public static void updateStory() {
        if (GP.isPressed(16)) {
            fadeAlpha = 255;
            fadeMode = 1;
            storyTimer = 0;
            storyState++;
        }
        if (storyState > 0) {
            GameCore.setScene(GameCore.nextState);
        }
    }

    /**
     * Same as returnToMenu: puts the cursor back on the entry that opened the sub-screen and shows
     * the main list.
     */
    private static void resetSelection() {
        menuIndex = returnIndex;
        scene = 0;
    }
}
