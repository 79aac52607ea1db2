/*
 * Runs an in-game menu of several pages as a static state machine, with the current page held in
 * the integer currentState: a stats page, skill upgrades, a quest list, settings, a map list that
 * calls GameCore.spawn, an equipment page, a shop and a purchase prompt. setState does the leave
 * and enter work for a page, updateState turns GP key masks into moves once per tick, render draws
 * the current page from Animator layers and parts, and onPointerPressed maps taps on HudDraw
 * regions to the same changes. All four share the static fields, so selections and open dialogs
 * persist between calls. Several taps are not applied at once: they store an action code plus a
 * delay that updateState counts down, while render draws a pressed-state part in the meantime. A
 * page must be entered through setState before it is rendered, because entering loads the list,
 * image or rectangle that its drawing reads.
 */
package app.game;

import android.graphics.Bitmap;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import com.yc.space.plugin.graphics.image.BitmapImage;

import yc.platform.assets.ResourceLoader;
import yc.music.MusicPlayer;
import yc.shop.GameSettings;
import yc.shop.PurchaseRewards;

public final class MenuScreen2 {
    public static int tickCounter;
    /**
     * Page code read by updateState, render and onPointerPressed; it starts at -1, which matches
     * no case, so nothing is handled or drawn until setState picks a page.
     */
    public static int currentState;
    /**
     * Written by setState before each switch; the shop's back tap returns to this page when the
     * player has flag 16384.
     */
    public static int previousState;
    public static int pendingTarget;
    /**
     * When true a message panel showing statusMessage is up; the next key tick or tap only
     * dismisses it and does nothing else.
     */
    public static boolean waitingForInput;
    public static int lastInput;
    public static boolean paused;
    /**
     * Render-frame countdown started at 4 by a tap on region 3 of layer 0; when it reaches zero
     * render sends key 7 to the display.
     */
    public static int hintTimer;
    public static int spareCounter;
    public static int hitCount;
    /**
     * Set by render after it draws the flag-16384 prompt on page 20; the tap that buys item 9
     * needs it, so that prompt must have been drawn at least once.
     */
    public static boolean hasPrompt;
    /**
     * Shop confirm dialog (layer 18) is open; confirming it calls upgrade instead of purchase.
     */
    public static boolean confirmPending;
    /**
     * Two-element buffer filled by getBounds after each sprite draw; element 0 is passed to the
     * next draw call, so each frame uses the value left by the one before.
     */
    static short[] spriteFrame;
    private static short[] statIndices;
    /**
     * Skill column 0..3 on page 1, or -1 for none; each column owns three consecutive entries of
     * the player's skills array, starting at column * 3.
     */
    public static int selectedSkill;
    public static boolean selectingSkill;
    public static int menuOffset;
    private static boolean drawingHighlight;
    static Image background;
    public static short[] rowOffsets;
    public static String statusMessage;
    public static int focusedRow;
    public static int selectedDetail;
    private static int scrollOffset;
    private static boolean listLoaded;
    private static Vector<MenuItem> itemList;
    /**
     * Number of full three-item pages in itemList; totalPages adds 1 when a partial or empty last
     * page exists, so the page count is pageCount + totalPages.
     */
    private static byte pageCount;
    private static byte pageIndex;
    /**
     * Row 0..2 within the current quest page; it can point past the end of a partial last page,
     * where nothing is drawn.
     */
    private static byte itemCursor;
    private static byte pendingSlot;
    /**
     * 1 or 2 marks a tapped page arrow; drawQuestList draws its highlight for one frame and resets
     * it to 0.
     */
    private static int flashRow;
    private static int totalPages;
    public static int dirtyFlag;
    /**
     * Settings row from -1 to 5; -1 means focus is on the tab bar, where the left and right masks
     * change page instead of moving the focus.
     */
    private static int menuIndex;
    private static int scrollStep;
    public static boolean showHelp;
    private static boolean showOverlay;
    private static boolean showQuit;
    /**
     * Settings action 1..5 waiting for actionDelay to run out; 0 means nothing is queued.
     */
    private static int pendingAction;
    private static int actionDelay;
    public static boolean confirmShown;
    /**
     * Index into the three-row requiredProgress table, the three-entry mapLayers table and the
     * nine-int blocks of spawnPoints.
     */
    public static int category;
    /**
     * Index into GameCore.progressFlags whose value is compared against requiredProgress to unlock
     * map entries.
     */
    public static int progressFlag;
    public static int[][] requiredProgress;
    public static int[] spawnPoints;
    public static short[] mapLayers;
    /**
     * Map entry 0..2 within the current category.
     */
    public static int gridIndex;
    /**
     * Equipment slot 0..4 previewed on page 17; it becomes the player's slot only when the equip
     * dialog is confirmed.
     */
    public static int selectedSlot;
    /**
     * 0..7 for the shop's upper grid and 23..27 for its lower row, so the same number also picks
     * the highlight part in drawShop.
     */
    public static int shopIndex;
    public static int panelIndex;
    public static boolean detailOpen;
    /**
     * Equip confirm dialog (layer 18) on page 17 is open.
     */
    public static boolean upgradePending;
    /**
     * Description dialog for a locked slot (layer 20) on page 17 is open.
     */
    public static boolean unlockPending;
    /**
     * Picks the exit scene for page 17 (8 when set, 4 otherwise) and stops setState(17) from
     * adopting the player's current slot.
     */
    public static boolean sceneLocked;
    /**
     * Rectangle for the equipment sprite, fetched only by setState(17) and read by drawEquipment.
     */
    private static short[] spriteRect;
    /**
     * Page 17's queued action; unlike page 3's queue, actionDelay2 is counted down first and the
     * action runs on a later tick.
     */
    private static int pendingAction2;
    private static int actionDelay2;
    public static boolean[] lockedFlags;
    public static boolean listReady;

    static {
        MenuScreen2.currentState = -1;
        MenuScreen2.previousState = -1;
        MenuScreen2.lastInput = -1;
        MenuScreen2.hintTimer = 0;
        MenuScreen2.spareCounter = 0;
        MenuScreen2.hasPrompt = false;
        MenuScreen2.confirmPending = false;
        MenuScreen2.spriteFrame = new short[2];
        // Stats indices shown on page 0, one per text region 14..18.
        MenuScreen2.statIndices = new short[] { 2, 7, 6, 8, 0 };
        MenuScreen2.selectedSkill = -1;
        MenuScreen2.selectingSkill = false;
        MenuScreen2.menuOffset = 0;
        MenuScreen2.background = null;
        // Animation base per selectedDetail: 0 for "no skill", then skills 0..3; the drawn
        // animation adds the skill's tier to it.
        MenuScreen2.rowOffsets = new short[] { 0, 11, 14, 17, 20 };
        MenuScreen2.statusMessage = "";
        MenuScreen2.selectedDetail = 0;
        MenuScreen2.scrollOffset = 0;
        MenuScreen2.listLoaded = false;
        MenuScreen2.itemList = null;
        MenuScreen2.pageCount = 0;
        MenuScreen2.pageIndex = 0;
        MenuScreen2.itemCursor = 0;
        MenuScreen2.pendingSlot = -1;
        MenuScreen2.flashRow = 0;
        MenuScreen2.totalPages = 1;
        MenuScreen2.menuIndex = 0;
        MenuScreen2.scrollStep = 0;
        MenuScreen2.showHelp = false;
        MenuScreen2.showOverlay = false;
        MenuScreen2.showQuit = false;
        MenuScreen2.pendingAction = 0;
        MenuScreen2.actionDelay = 0;
        MenuScreen2.category = 0;
        // The progressFlags entry that gates the map list.
        MenuScreen2.progressFlag = 31;
        // Thresholds indexed [category][entry]; for example category 1 entry 2 opens once the
        // progress value reaches 24.
        MenuScreen2.requiredProgress = new int[][] { new int[] { 9, 12, 15 }, new int[] { 18, 21, 24 }, new int[] { 28, 34, 35 } };
        // Three ints per map entry and nine per category, laid out as [id, column, row]; 3
        // categories × 3 entries × 3 values gives the 27 values.
        MenuScreen2.spawnPoints = new int[] { 6, 5, 16, 8, 5, 16, 11, 5, 16, 16, 5, 16, 18, 5, 16, 22, 11, 18, 26, 5, 16, 30, 5, 16, 33, 5, 16 };
        // Animator layer drawn for each category on the map page.
        MenuScreen2.mapLayers = new short[] { 7, 8, 9 };
        MenuScreen2.gridIndex = 0;
        MenuScreen2.selectedSlot = 0;
        MenuScreen2.panelIndex = 0;
        MenuScreen2.upgradePending = false;
        MenuScreen2.unlockPending = false;
        MenuScreen2.sceneLocked = false;
        MenuScreen2.spriteRect = null;
        MenuScreen2.pendingAction2 = 0;
        MenuScreen2.actionDelay2 = 0;
        // Locked state per equipment slot; slot 0 starts unlocked, and the shop reads entry
        // shopIndex + 1, so only shop items 0..3 map to slots 1..4.
        MenuScreen2.lockedFlags = new boolean[] { false, true, true, true, true };
    }

    /**
     * Handles one tick of key input for the current page; each branch tests masks in a fixed order
     * and acts on the first match, calling GP.clear before each page or scene switch. Pages 19 and
     * 20 have no case here and are driven by taps alone.
     */
    public static void updateState() {
        switch (MenuScreen2.currentState) {
        case 0: {
            // Tabs form a ring 0,1,2,3 with 1032 moving forward and 260 back: page 1 goes to 0 or
            // 2, page 2 to 1 or 3, page 3 to 2 or 0; 131072 leaves to scene 4 from any of them.
            if (GP.isPressed(131072)) {
                GP.clear();
                GameCore.setScene((byte) 4);
                break;
            }
            if (GP.isPressed(1032)) {
                GP.clear();
                setState(1);
                break;
            }
            if (GP.isPressed(260)) {
                GP.clear();
                setState(3);
                break;
            }
            break;
        }
        case 1: {
            // While a message is up the tick swallows input; the message closes on the first tick
            // where GP.hasInput reports something.
            if (MenuScreen2.waitingForInput) {
                if (GP.hasInput()) {
                    MenuScreen2.waitingForInput = false;
                }
                GP.clear();
                break;
            }
            // An upgrade requested on the previous tick is resolved here; whatever the outcome, a
            // message is shown and waitingForInput blocks input until it is dismissed.
            if (MenuScreen2.selectingSkill) {
                // Tier 2 is the last of the three entries a skill owns, so a skill already at tier
                // 2 cannot rise.
                if (GameCore.players[0].skillLevels[MenuScreen2.selectedSkill] >= 2) {
                    MenuScreen2.statusMessage = "等级已满!";
                }
                else if (GameCore.players[0].stats[11] < GameCore.players[0].skills[MenuScreen2.selectedSkill * 3 + GameCore.players[0].skillLevels[MenuScreen2.selectedSkill] + ((GameCore.players[0].skills[MenuScreen2.selectedSkill * 3 + GameCore.players[0].skillLevels[MenuScreen2.selectedSkill]].level == 0) ? 0 : 1)].getCost()) {
                    // Reached when stats[11] is below the cost of entry column * 3 + tier, moved
                    // one entry further when that entry already has a level. Example: column 1,
                    // tier 0, skills[3].level 2 compares against skills[4].getCost().
                    MenuScreen2.statusMessage = "技能点不够!";
                }
                else {
                    // When the current entry already has a level the tier advances, and the entry
                    // at the new tier gets a level equal to the tier. Example: column 1 at tier 0
                    // with skills[3].level 2 moves to tier 1 and sets skills[4].level to 1.
                    if (GameCore.players[0].skills[MenuScreen2.selectedSkill * 3 + GameCore.players[0].skillLevels[MenuScreen2.selectedSkill]].level != 0) {
                        ++GameCore.players[0].skillLevels[MenuScreen2.selectedSkill];
                    }
                    if (GameCore.players[0].skillLevels[MenuScreen2.selectedSkill] != 0) {
                        GameCore.players[0].skills[MenuScreen2.selectedSkill * 3 + GameCore.players[0].skillLevels[MenuScreen2.selectedSkill]].level = GameCore.players[0].skillLevels[MenuScreen2.selectedSkill];
                    }
                    // Names the entry at the tier reached after the steps above.
                    MenuScreen2.statusMessage = SkillEntry.skillNames[GameCore.players[0].skills[MenuScreen2.selectedSkill * 3 + GameCore.players[0].skillLevels[MenuScreen2.selectedSkill]].getNameIndex()];
                    GameCore.refresh();
                }
                MenuScreen2.waitingForInput = true;
                MenuScreen2.selectingSkill = false;
                break;
            }
            if (GP.isPressed(131072)) {
                GP.clear();
                GameCore.setScene((byte) 4);
                break;
            }
            // Moves left; from column 0 this reaches -1, which is no selection, and it stops
            // there.
            if (GP.isPressed(65)) {
                if (MenuScreen2.selectedSkill != -1) {
                    --MenuScreen2.selectedSkill;
                }
                break;
            }
            // Cycles right through 0..3, wrapping 3 to 0; with -1 it falls through to the line
            // below the branch, which selects column 0.
            if (GP.isPressed(4098)) {
                if (MenuScreen2.selectedSkill != -1) {
                    MenuScreen2.selectedSkill = ++MenuScreen2.selectedSkill % 4;
                    break;
                }
            }
            else {
                // The page-change masks only act when no skill is selected; with a skill selected
                // they are consumed without effect, so focus must first return to -1 with the 65
                // mask.
                if (GP.isPressed(260)) {
                    if (MenuScreen2.selectedSkill == -1) {
                        GP.clear();
                        setState(0);
                    }
                    break;
                }
                if (GP.isPressed(1032)) {
                    if (MenuScreen2.selectedSkill == -1) {
                        GP.clear();
                        setState(2);
                    }
                    break;
                }
                // With a skill selected this requests the upgrade for the next tick; with -1 it
                // falls through and selects column 0.
                if (!GP.isPressed(327680)) {
                    break;
                }
                if (MenuScreen2.selectedSkill != -1) {
                    MenuScreen2.selectingSkill = true;
                    break;
                }
            }
            // no skill selected yet: start at the first one
            MenuScreen2.selectedSkill = 0;
            break;
        }
        case 2: {
            if (GP.isPressed(131072)) {
                GP.clear();
                GameCore.setScene((byte) 4);
                break;
            }
            if (GP.isPressed(260)) {
                GP.clear();
                setState(1);
                break;
            }
            if (GP.isPressed(1032)) {
                GP.clear();
                setState(3);
                break;
            }
            // Moves down a row, then onto the first row of the next page; the last page index is
            // pageCount + totalPages - 1. Example: 7 items give pageCount 2 and totalPages 1, so
            // pages 0..2.
            if (GP.isPressed(2)) {
                if (MenuScreen2.itemCursor < 2) {
                    ++MenuScreen2.itemCursor;
                }
                else if (MenuScreen2.pageIndex < MenuScreen2.pageCount + MenuScreen2.totalPages - 1) {
                    ++MenuScreen2.pageIndex;
                    MenuScreen2.itemCursor = 0;
                }
                break;
            }
            // Moves up a row, then onto row 2 of the previous page; at page 0 row 0 nothing
            // changes.
            if (GP.isPressed(1)) {
                if (MenuScreen2.itemCursor > 0) {
                    --MenuScreen2.itemCursor;
                    break;
                }
                if (MenuScreen2.pageIndex > 0) {
                    --MenuScreen2.pageIndex;
                    MenuScreen2.itemCursor = 2;
                    break;
                }
                break;
            }
            else {
                break;
            }
        }
        case 3: {
            // a queued action runs once its delay has run out
            if (MenuScreen2.pendingAction != 0) {
                // The delay is decremented before the test, so a delay of 4 reaches 0 on the
                // fourth tick and the action runs then; while it waits, no other input on this
                // page is read.
                if (--MenuScreen2.actionDelay <= 0) {
                    MenuScreen2.actionDelay = 0;
                    switch (MenuScreen2.pendingAction) {
                    case 1: {
                        MenuScreen2.showHelp = true;
                        break;
                    }
                    case 2: {
                        MenuScreen2.showOverlay = true;
                        break;
                    }
                    // Rebuilds the game before moving to scene 2: battle off, player and dialog
                    // state reset when present, then unload and init in that order.
                    case 3: {
                        GP.clear();
                        Battle.active = false;
                        if (GameCore.players[0] != null) {
                            Player.clearState();
                        }
                        if (GameCore.dialog != null) {
                            DialogManager.reset();
                        }
                        GameCore.unload();
                        GameCore.init();
                        MenuScreen.pendingExit = false;
                        GameCore.setScene((byte) 2);
                        MenuScreen2.showOverlay = false;
                        break;
                    }
                    case 4: {
                        GP.clear();
                        MenuScreen2.showOverlay = false;
                        break;
                    }
                    // Closes help and resets MenuScreen.scene, which render set to 4 every frame
                    // that help was shown.
                    case 5: {
                        MenuScreen2.showHelp = false;
                        MenuScreen.scene = 0;
                        break;
                    }
                    }
                    MenuScreen2.pendingAction = 0;
                    break;
                }
                break;
            }
            else if (MenuScreen2.showHelp) {
                // While help is open MenuScreen.updateSubScreen takes the input instead of this
                // page.
                MenuScreen.updateSubScreen();
                break;
            }
            else if (MenuScreen2.showQuit) {
                // Quit confirmation: 327680 quits at once, 131072 closes the prompt.
                if (GP.isPressed(327680)) {
                    GameCore.quit();
                    break;
                }
                if (GP.isPressed(131072)) {
                    GP.clear();
                    MenuScreen2.showQuit = false;
                    break;
                }
                break;
            }
            else {
                if (GP.isPressed(131072)) {
                    GP.clear();
                    GameCore.setScene((byte) 4);
                    break;
                }
                if (GP.isPressed(260)) {
                    // At -1 the 260 mask changes page; otherwise it moves focus down by one,
                    // reaching -1 at most.
                    if (MenuScreen2.menuIndex == -1) {
                        GP.clear();
                        setState(2);
                        break;
                    }
                    if (MenuScreen2.menuIndex >= 0) {
                        --MenuScreen2.menuIndex;
                        break;
                    }
                    break;
                }
                else if (GP.isPressed(1032)) {
                    // At -1 the 1032 mask changes page; otherwise it moves focus up, stopping at
                    // 5.
                    if (MenuScreen2.menuIndex == -1) {
                        GP.clear();
                        setState(0);
                        break;
                    }
                    if (MenuScreen2.menuIndex < 5) {
                        ++MenuScreen2.menuIndex;
                        break;
                    }
                    break;
                }
                else if (GP.isPressed(327680)) {
                    // At -1 this only moves focus onto row 0; otherwise row 0 leaves to scene 4, 1
                    // opens help, 2 and 3 turn music on and off, 4 opens the overlay and 5 asks to
                    // quit.
                    if (MenuScreen2.menuIndex == -1) {
                        MenuScreen2.menuIndex = 0;
                        break;
                    }
                    switch (MenuScreen2.menuIndex) {
                    case 1: {
                        MenuScreen2.showHelp = true;
                        break;
                    }
                    case 2: {
                        MusicPlayer.setMusicEnabled(true);
                        break;
                    }
                    case 3: {
                        MusicPlayer.setMusicEnabled(false);
                        break;
                    }
                    case 4: {
                        MenuScreen2.showOverlay = true;
                        break;
                    }
                    case 5: {
                        MenuScreen2.showQuit = true;
                        break;
                    }
                    case 0: {
                        GameCore.setScene((byte) 4);
                        break;
                    }
                    }
                    break;
                }
                else if (GP.isPressed(4098)) {
                    if (MenuScreen2.menuIndex < 5) {
                        ++MenuScreen2.menuIndex;
                        break;
                    }
                    break;
                }
                else {
                    if (GP.isPressed(65) && MenuScreen2.menuIndex >= 0) {
                        --MenuScreen2.menuIndex;
                        break;
                    }
                    break;
                }
            }
        }
        case 7: {
            if (MenuScreen2.waitingForInput) {
                if (GP.hasInput()) {
                    MenuScreen2.waitingForInput = false;
                }
                GP.clear();
                break;
            }
            if (GP.isPressed(131072)) {
                GP.clear();
                GameCore.setScene((byte) 8);
                break;
            }
            if (GP.isPressed(327680)) {
                // stats[4] and stats[2] are copied into savedMp and savedHp before the unlock
                // check, so they are stored even when the entry is locked.
                GameCore.savedMp = GameCore.players[0].stats[4];
                GameCore.savedHp = GameCore.players[0].stats[2];
                // An entry opens once progressFlags[progressFlag] reaches
                // requiredProgress[category][gridIndex]; category 0 entry 2, for instance, needs
                // at least 15.
                if (GameCore.progressFlags[MenuScreen2.progressFlag] >= MenuScreen2.requiredProgress[MenuScreen2.category][MenuScreen2.gridIndex]) {
                    // The point is the center of cell (column, row), column * width + width / 2.
                    // Example: category 0 entry 1 reads index 3, giving id 8, column 5, row 16;
                    // with a width of 16, x = 5 * 16 + 8 = 88.
                    final short x = (short) (MenuScreen2.spawnPoints[MenuScreen2.category * 9 + MenuScreen2.gridIndex * 3 + 1] * GameCore.dialog.getWidth() + (GameCore.dialog.getWidth() >> 1));
                    final short y = (short) (MenuScreen2.spawnPoints[MenuScreen2.category * 9 + MenuScreen2.gridIndex * 3 + 2] * GameCore.dialog.getHeight() + (GameCore.dialog.getHeight() >> 1));
                    GameCore.spawn(MenuScreen2.spawnPoints[MenuScreen2.category * 9 + MenuScreen2.gridIndex * 3], x, y, 1);
                    GameCore.pendingMove = false;
                    break;
                }
                // A locked entry shows a message and blocks input until the next press.
                MenuScreen2.waitingForInput = true;
                MenuScreen2.statusMessage = "当前场景尚未开启！";
                break;
            }
            else {
                break;
            }
        }
        case 17: {
            // The countdown runs before the action, and the action only runs on the tick after it
            // reaches zero: a delay of 4 runs on the fifth tick, one later than the settings
            // queue.
            if (MenuScreen2.actionDelay2 > 0) {
                --MenuScreen2.actionDelay2;
            }
            else if (MenuScreen2.pendingAction2 != 0) {
                switch (MenuScreen2.pendingAction2) {
                // A locked slot opens the unlock dialog; an unlocked one opens the equip confirm
                // dialog.
                case 1: {
                    if (MenuScreen2.lockedFlags[MenuScreen2.selectedSlot]) {
                        MenuScreen2.unlockPending = true;
                        break;
                    }
                    MenuScreen2.upgradePending = true;
                    break;
                }
                case 2: {
                    // Leaving the page resets values 3 and 0 to the player's equipped slot,
                    // undoing any preview of another slot.
                    if (MenuScreen2.sceneLocked) {
                        GameCore.setScene((byte) 8);
                    }
                    else {
                        GameCore.setScene((byte) 4);
                    }
                    GameCore.players[0].setValue(3, GameCore.players[0].slot);
                    GameCore.players[0].setValue(0, GameCore.players[0].slot);
                    break;
                }
                // Both close the equip dialog; for action 3 the slot was already assigned when the
                // confirm was tapped.
                case 3:
                case 4: {
                    MenuScreen2.upgradePending = false;
                    break;
                }
                }
                MenuScreen2.pendingAction2 = 0;
                MenuScreen2.actionDelay2 = 0;
            }
        }
        }
    }

    /**
     * Runs the leave step for the old page, then stores the new page and runs its enter step;
     * previousState is recorded before either step.
     */
    public static void setState(final int state) {
        MenuScreen2.previousState = MenuScreen2.currentState;
        // Leaving page 3 drops the help image, so it is loaded again on the next entry.
        switch (MenuScreen2.currentState) {
        case 1: {
            MenuScreen2.selectedSkill = 0;
            break;
        }
        case 2: {
            MenuScreen2.scrollOffset = 0;
            break;
        }
        case 3: {
            MenuScreen.helpImage = null;
            break;
        }
        }
        MenuScreen2.currentState = state;
        switch (MenuScreen2.currentState) {
        case 1: {
            MenuScreen2.selectedSkill = 0;
            MenuScreen2.selectedDetail = 0;
            // The image is loaded only once and then kept cached in background.
            if (MenuScreen2.background == null) {
                MenuScreen2.background = GameUtil.loadImage("blue_num");
                break;
            }
            break;
        }
        case 19: {
            MenuScreen2.shopIndex = 0;
            break;
        }
        case 3: {
            MenuScreen2.menuIndex = 0;
            MenuScreen2.showHelp = false;
            // Loaded on every entry; when loadBitmap returns null, helpImage stays null and render
            // skips drawing it.
            final Bitmap bitmap = ResourceLoader.loadBitmap("help");
            if (bitmap != null) {
                MenuScreen.helpImage = new BitmapImage(bitmap);
                break;
            }
            break;
        }
        case 2: {
            MenuScreen2.totalPages = 0;
            MenuScreen2.flashRow = 0;
            MenuScreen2.scrollOffset = 0;
            // Rebuilds the quest list from MenuItem.items in three passes, so items in state 1
            // come first, then 99, then 100; null entries and other states are skipped.
            final MenuItem[] all = MenuItem.items;
            MenuScreen2.itemList = new Vector<>();
            for (int i = 0; i < all.length; ++i) {
                if (all[i] != null && all[i].state == 1) {
                    MenuScreen2.itemList.addElement(all[i]);
                }
            }
            for (int i = 0; i < all.length; ++i) {
                if (all[i] != null && all[i].state == 99) {
                    // The suffix is added only when the name has no "(", so entering again does
                    // not stack it; names are changed in place on the shared MenuItem objects.
                    if (all[i].name.indexOf("(") == -1) {
                        all[i].name += "(未提交)";
                    }
                    MenuScreen2.itemList.addElement(all[i]);
                }
            }
            for (int j = 0; j < all.length; ++j) {
                if (all[j] != null && all[j].state == 100) {
                    if (all[j].name.indexOf("(") == -1) {
                        all[j].name += "(已完成)";
                    }
                    MenuScreen2.itemList.addElement(all[j]);
                }
            }
            // Example: 6 items give pageCount 2 and totalPages 0, two pages; 0 items give
            // pageCount 0 and totalPages 1, one empty page.
            MenuScreen2.pageCount = (byte)(MenuScreen2.itemList.size() / 3);
            if (MenuScreen2.itemList.size() % 3 == 0 && MenuScreen2.pageCount != 0) {
                MenuScreen2.totalPages = 0;
            }
            else {
                MenuScreen2.totalPages = 1;
            }
            MenuScreen2.pageIndex = 0;
            MenuScreen2.itemCursor = 0;
            break;
        }
        case 7: {
            MenuScreen2.gridIndex = 0;
            break;
        }
        case 17: {
            MenuScreen2.upgradePending = false;
            // spriteRect is set only here, so drawEquipment needs this page to be entered through
            // setState.
            MenuScreen2.spriteRect = Animator.getRect(17, 20);
            // Slot 0 with an unlocked scene adopts the player's current slot; the two setValue
            // calls then preview the chosen slot.
            if (MenuScreen2.selectedSlot == 0 && !MenuScreen2.sceneLocked) {
                MenuScreen2.selectedSlot = GameCore.players[0].slot;
            }
            GameCore.players[0].setValue(3, MenuScreen2.selectedSlot);
            GameCore.players[0].setValue(0, MenuScreen2.selectedSlot);
            break;
        }
        case 20: {
            MenuScreen2.confirmShown = false;
            break;
        }
        }
    }

    /**
     * Draws the current page, then runs the hint countdown whatever the page is.
     */
    public static void render(final Graphics graphics) {
        switch (MenuScreen2.currentState) {
        case 0: {
            drawLayer(graphics, 0);
            Animator.drawPart(graphics, 0, 9);
            final short[] rect = Animator.getRect(0, 13);
            // The sprite is anchored 25 and 15 pixels in from the bottom-right of rectangle 13,
            // using spriteFrame[0] from the previous frame's getBounds.
            GameCore.players[0].getSprite().draw(graphics, 0, MenuScreen2.spriteFrame[0], rect[0] + rect[2] - 25, rect[1] + rect[3] - 15, false, GameCore.players[0].drawMode);
            GameCore.players[0].getSprite().getBounds((short)0, MenuScreen2.spriteFrame);
            // Entry 0 shows stats[2]/stats[3], entry 2 adds Player.weaponAttack for the player's
            // slot to stats[6], and the others show the raw stat, each in region i + 14.
            for (int i = 0; i < MenuScreen2.statIndices.length; ++i) {
                if (i == 0) {
                    HudDraw.drawTextAt(graphics, GameCore.players[0].stats[2] + "/" + GameCore.players[0].stats[3], i + 14);
                }
                else if (i == 2) {
                    HudDraw.drawTextAt(graphics, String.valueOf(GameCore.players[0].stats[MenuScreen2.statIndices[i]] + Player.weaponAttack[GameCore.players[0].slot]), i + 14);
                }
                else {
                    HudDraw.drawTextAt(graphics, String.valueOf(GameCore.players[0].stats[MenuScreen2.statIndices[i]]), i + 14);
                }
            }
            break;
        }
        case 1: {
            drawSkillUpgrade(graphics);
            break;
        }
        case 2: {
            drawQuestList(graphics);
            break;
        }
        case 3: {
            drawLayer(graphics, 3);
            Animator.drawPart(graphics, 3, 10);
            if (MusicPlayer.musicEnabled) {
                Animator.drawPart(graphics, 3, 13);
            }
            else {
                Animator.drawPart(graphics, 3, 14);
            }
            // While help is open this sets MenuScreen.scene to 4 on every frame.
            if (MenuScreen2.showHelp) {
                MenuScreen.scene = 4;
                if (MenuScreen.helpImage != null) {
                    graphics.drawImage(MenuScreen.helpImage, 0, 0, 0);
                }
            }
            if (MenuScreen2.showOverlay) {
                drawLayer(graphics, 6);
                Animator.drawPart(graphics, 6, 6);
            }
            // Shows the pressed state of the tapped button for as long as its action waits in the
            // queue.
            if (MenuScreen2.pendingAction != 0) {
                switch (MenuScreen2.pendingAction) {
                case 1: {
                    Animator.drawPart(graphics, 3, 12);
                    break;
                }
                case 2: {
                    Animator.drawPart(graphics, 3, 15);
                    break;
                }
                case 3: {
                    Animator.drawPart(graphics, 6, 3);
                    break;
                }
                case 4: {
                    Animator.drawPart(graphics, 6, 4);
                    break;
                }
                case 5: {
                    Animator.drawPart(graphics, 11, 3);
                    break;
                }
                }
            }
            break;
        }
        case 7: {
            drawMapList(graphics);
            break;
        }
        case 17: {
            drawEquipment(graphics);
            break;
        }
        case 19: {
            drawShop(graphics);
            break;
        }
        case 20: {
            // With flag 16384 the prompt shows description 9 and sets hasPrompt, which allows the
            // purchase tap.
            if (GameCore.players[0].hasFlag(16384)) {
                MenuScreen2.drawingHighlight = true;
                drawLayer(graphics, 20);
                Animator.drawText(graphics, PurchaseRewards.itemDescriptions[9], 20, 2, 20, 62203, -1, 0);
                MenuScreen2.drawingHighlight = false;
                MenuScreen2.hasPrompt = true;
                break;
            }
            if (GameSettings.displayMode == 0) {
                drawLayer(graphics, 20);
            }
            else {
                // In the other display mode the layer is clipped to a box, then the clip is
                // restored to the full 800×480 so later drawing is not cut off.
                graphics.setClip(127, 79, 353, 163);
                drawLayer(graphics, 20);
                graphics.setClip(0, 0, 800, 480);
            }
            Animator.drawText(graphics, PurchaseRewards.itemDescriptions[0], 20, 2, 20, 62203, -1, 0);
            break;
        }
        }
        // Decremented once per render call, so the count is in frames: a value of 4 sends key 7 on
        // the fourth frame.
        if (MenuScreen2.hintTimer != 0) {
            --MenuScreen2.hintTimer;
            Animator.drawPart(graphics, 0, 20);
            if (MenuScreen2.hintTimer <= 0) {
                MenuScreen2.hintTimer = 0;
                CMIDlet.display.keyPressed(7);
            }
        }
    }

    /**
     * Resets Animator, then draws every frame of the layer in index order.
     */
    public static void drawLayer(final Graphics graphics, final int layer) {
        Animator.reset();
        for (int i = 0; i < Animator.frames[layer].length; ++i) {
            Animator.drawFrame(graphics, layer, i);
        }
    }

    /**
     * Handles a tap in this order: message dismissal, tab bar, hint button, then the page's own
     * regions; the first match returns or breaks.
     */
    public static void onPointerPressed(final GameCore gameCore, final int x, final int y) {
        // Any tap while a message is up becomes keyPressed(6) and is handled no further.
        if (MenuScreen2.waitingForInput) {
            gameCore.keyPressed(6);
            MusicPlayer.effects.play(11);
            return;
        }
        // Regions 9..12 of layer 0 are the tabs for pages 0..3; they are ignored on pages 7, 17,
        // 19 and 20, and a tap on the current tab is consumed without a change.
        if (MenuScreen2.currentState != 7 && MenuScreen2.currentState != 17 && MenuScreen2.currentState != 19 && MenuScreen2.currentState != 20) {
            for (int i = 0; i < 4; ++i) {
                if (HudDraw.isRegionHit(0, i + 9, x, y)) {
                    if (MenuScreen2.currentState != i) {
                        MusicPlayer.effects.play(11);
                        setState(i);
                        return;
                    }
                    return;
                }
            }
        }
        // Starts the hint countdown; not on the shop page and not while help is open.
        if (MenuScreen2.currentState != 19 && HudDraw.isRegionHit(0, 3, x, y) && !MenuScreen2.showHelp) {
            MusicPlayer.effects.play(11);
            MenuScreen2.hintTimer = 4;
            return;
        }
        switch (MenuScreen2.currentState) {
        case 3: {
            // While help is open, any tap queues action 5, which closes it.
            if (MenuScreen2.showHelp) {
                MusicPlayer.effects.play(11);
                MenuScreen2.pendingAction = 5;
                MenuScreen2.actionDelay = 4;
                break;
            }
            // The music toggle applies at once; every other button here is queued with a delay of
            // 4.
            if (HudDraw.isRegionHit(3, 13, x, y) && !MenuScreen2.showHelp && !MenuScreen2.showOverlay) {
                MusicPlayer.effects.play(11);
                if (MusicPlayer.musicEnabled) {
                    MusicPlayer.setMusicEnabled(false);
                    break;
                }
                MusicPlayer.setMusicEnabled(true);
                break;
            }
            else if (HudDraw.isRegionHit(3, 12, x, y) && !MenuScreen2.showHelp) {
                MusicPlayer.effects.play(11);
                MenuScreen2.pendingAction = 1;
                MenuScreen2.actionDelay = 4;
                break;
            }
            else if (HudDraw.isRegionHit(3, 15, x, y) && !MenuScreen2.showOverlay) {
                MusicPlayer.effects.play(11);
                MenuScreen2.pendingAction = 2;
                MenuScreen2.actionDelay = 4;
                break;
            }
            else if (HudDraw.isRegionHit(6, 3, x, y) && MenuScreen2.showOverlay) {
                MusicPlayer.effects.play(11);
                MenuScreen2.pendingAction = 3;
                MenuScreen2.actionDelay = 4;
                break;
            }
            else if (HudDraw.isRegionHit(6, 4, x, y) && MenuScreen2.showOverlay) {
                MusicPlayer.effects.play(11);
                MenuScreen2.pendingAction = 4;
                MenuScreen2.actionDelay = 4;
                break;
            }
            break;
        }
        case 1: {
            // The first tap on a skill icon selects it; a second tap on the same icon sends
            // keyPressed(6), which then goes through updateState.
            for (int i = 0; i < 4; ++i) {
                if (HudDraw.isRegionHit(1, i + 11, x, y)) {
                    if (MenuScreen2.selectedSkill == i) {
                        MusicPlayer.effects.play(12);
                        gameCore.keyPressed(6);
                        break;
                    }
                    MusicPlayer.effects.play(11);
                    MenuScreen2.selectedSkill = i;
                    break;
                }
            }
            break;
        }
        case 2: {
            // A row tap moves the cursor; regions 22 and 23 turn the page and also set flashRow
            // for the arrow highlight.
            for (int i = 0; i < 3; ++i) {
                if (HudDraw.isRegionHit(2, i + 19, x, y)) {
                    MusicPlayer.effects.play(11);
                    MenuScreen2.itemCursor = (byte)i;
                    return;
                }
            }
            if (HudDraw.isRegionHit(2, 22, x, y)) {
                MusicPlayer.effects.play(11);
                MenuScreen2.flashRow = 1;
                if (MenuScreen2.pageIndex > 0) {
                    --MenuScreen2.pageIndex;
                    MenuScreen2.itemCursor = 0;
                    break;
                }
                break;
            }
            else if (HudDraw.isRegionHit(2, 23, x, y)) {
                MusicPlayer.effects.play(11);
                MenuScreen2.flashRow = 2;
                if (MenuScreen2.pageIndex < MenuScreen2.pageCount + MenuScreen2.totalPages - 1) {
                    ++MenuScreen2.pageIndex;
                    MenuScreen2.itemCursor = 0;
                    break;
                }
                break;
            }
            else {
                break;
            }
        }
        case 7: {
            // Same select-then-confirm pattern as the skill icons; the loop keeps testing the
            // remaining regions after a hit.
            for (int i = 0; i < 3; ++i) {
                if (HudDraw.isRegionHit(7, i + 4, x, y)) {
                    if (MenuScreen2.gridIndex == i) {
                        MusicPlayer.effects.play(12);
                        gameCore.keyPressed(6);
                    }
                    else {
                        MusicPlayer.effects.play(11);
                        MenuScreen2.gridIndex = i;
                    }
                }
            }
            break;
        }
        case 17: {
            // While the equip dialog is open only its buttons react: region 2 sets the player's
            // slot and queues action 3, and region 3 queues action 4.
            if (MenuScreen2.upgradePending) {
                if (HudDraw.isRegionHit(18, 2, x, y)) {
                    GameCore.players[0].slot = MenuScreen2.selectedSlot;
                    MenuScreen2.pendingAction2 = 3;
                    MenuScreen2.actionDelay2 = 4;
                    MusicPlayer.effects.play(11);
                    break;
                }
                if (HudDraw.isRegionHit(18, 3, x, y)) {
                    MenuScreen2.pendingAction2 = 4;
                    MenuScreen2.actionDelay2 = 4;
                    MusicPlayer.effects.play(11);
                    break;
                }
                break;
            }
            else {
                // A tap on another slot previews it; a tap on the slot already previewed calls
                // purchase for it.
                for (int i = 0; i < 5; ++i) {
                    if (HudDraw.isRegionHit(17, i + 4, x, y)) {
                        if (MenuScreen2.selectedSlot != i) {
                            MenuScreen2.selectedSlot = i;
                            GameCore.players[0].setValue(3, i);
                            GameCore.players[0].setValue(0, i);
                        }
                        else {
                            PurchaseRewards.purchase(MenuScreen2.selectedSlot);
                        }
                        MusicPlayer.effects.play(11);
                        return;
                    }
                }
                // Regions 27 and 26 queue actions 2 and 1; both are tested, so a tap in an overlap
                // queues action 1.
                if (HudDraw.isRegionHit(17, 27, x, y)) {
                    MenuScreen2.pendingAction2 = 2;
                    MenuScreen2.actionDelay2 = 4;
                    MusicPlayer.effects.play(11);
                }
                if (HudDraw.isRegionHit(17, 26, x, y)) {
                    MusicPlayer.effects.play(11);
                    MenuScreen2.pendingAction2 = 1;
                    MenuScreen2.actionDelay2 = 4;
                }
                // The unlock dialog's confirm closes it and purchases the selected slot; its
                // cancel only closes it.
                if (MenuScreen2.unlockPending) {
                    if (HudDraw.isRegionHit(20, 3, x, y)) {
                        MenuScreen2.pendingAction2 = 3;
                        MenuScreen2.actionDelay2 = 4;
                        MusicPlayer.effects.play(11);
                        MenuScreen2.unlockPending = false;
                        MenuScreen2.detailOpen = false;
                        PurchaseRewards.purchase(MenuScreen2.selectedSlot);
                        break;
                    }
                    if (HudDraw.isRegionHit(20, 4, x, y)) {
                        MenuScreen2.pendingAction2 = 4;
                        MenuScreen2.actionDelay2 = 4;
                        MusicPlayer.effects.play(11);
                        MenuScreen2.unlockPending = false;
                        break;
                    }
                    break;
                }
                else {
                    break;
                }
            }
        }
        case 20: {
            // With flag 16384, region 3 purchases item 9 only after render has set hasPrompt;
            // region 4 unloads the game, runs gc, pauses music and goes to scene 2.
            if (GameCore.players[0].hasFlag(16384)) {
                if (HudDraw.isRegionHit(20, 3, x, y)) {
                    if (MenuScreen2.hasPrompt) {
                        PurchaseRewards.purchase(9);
                        break;
                    }
                    break;
                }
                else if (HudDraw.isRegionHit(20, 4, x, y)) {
                    MusicPlayer.effects.play(11);
                    GP.clear();
                    GameCore.unload();
                    System.gc();
                    MusicPlayer.pause();
                    GameCore.setScene((byte) 2);
                    break;
                }
                else {
                    break;
                }
            }
            else if (HudDraw.isRegionHit(20, 3, x, y)) {
                // Without the flag, region 3 purchases item 0.
                MusicPlayer.effects.play(11);
                PurchaseRewards.purchase(0);
                break;
            }
            else if (HudDraw.isRegionHit(20, 4, x, y)) {
                // Marks everything unlocked, sets progressFlags[51] to 1, leaves to scene 4 and
                // saves RecordStore.data.
                MusicPlayer.effects.play(11);
                Player.allUnlocked = true;
                GameCore.progressFlags[51] = 1;
                GameCore.setScene((byte) 4);
                RecordStore.save(RecordStore.NAME, RecordStore.data);
                break;
            }
            else {
                break;
            }
        }
        case 19: {
            // Confirm dialog: region 2 upgrades item shopIndex + 1 and closes it; region 3 closes
            // it without upgrading.
            if (MenuScreen2.confirmPending) {
                if (HudDraw.isRegionHit(18, 2, x, y)) {
                    GameCore.players[0].upgrade(MenuScreen2.shopIndex + 1);
                    MenuScreen2.confirmPending = false;
                }
                if (HudDraw.isRegionHit(18, 3, x, y)) {
                    MenuScreen2.confirmPending = false;
                    break;
                }
                break;
            }
            else if (MenuScreen2.detailOpen) {
                // Description dialog: region 3 sets confirmShown and purchases item shopIndex + 1;
                // region 4 only closes it.
                if (HudDraw.isRegionHit(20, 3, x, y)) {
                    MusicPlayer.effects.play(11);
                    MenuScreen2.confirmShown = true;
                    MenuScreen2.detailOpen = false;
                    PurchaseRewards.purchase(MenuScreen2.shopIndex + 1);
                    break;
                }
                else if (HudDraw.isRegionHit(20, 4, x, y)) {
                    MusicPlayer.effects.play(11);
                    MenuScreen2.detailOpen = false;
                    break;
                }
                else {
                    break;
                }
            }
            else {
                if (HudDraw.isRegionHit(19, 19, x, y)) {
                    // shopIndex >= 4 is tested first, so lockedFlags is only read at 1..4; locked
                    // items and items from 4 up are purchased, and unlocked ones open the confirm
                    // dialog. Example: shopIndex 1 reads lockedFlags[2], initially true, so
                    // purchase(2) runs.
                    if (MenuScreen2.shopIndex >= 4 || MenuScreen2.lockedFlags[MenuScreen2.shopIndex + 1]) {
                        PurchaseRewards.purchase(MenuScreen2.shopIndex + 1);
                        break;
                    }
                    MenuScreen2.confirmPending = true;
                    break;
                }
                else if (HudDraw.isRegionHit(19, 18, x, y)) {
                    MusicPlayer.effects.play(11);
                    GP.clear();
                    // Back: with flag 16384 it returns to the page that opened the shop, otherwise
                    // to scene 4.
                    if (GameCore.players[0].hasFlag(16384)) {
                        setState(MenuScreen2.previousState);
                        break;
                    }
                    GameCore.setScene((byte) 4);
                    break;
                }
                else {
                    // Regions 4..11 are items 0..7; a tap on a new item selects it and keeps
                    // scanning, while a tap on the selected item buys it or asks for confirmation.
                    for (int i = 0; i < 8; ++i) {
                        if (HudDraw.isRegionHit(19, i + 4, x, y)) {
                            if (i != MenuScreen2.shopIndex) {
                                MenuScreen2.shopIndex = i;
                                continue;
                            }
                            if (MenuScreen2.shopIndex >= 4 || MenuScreen2.lockedFlags[MenuScreen2.shopIndex + 1]) {
                                PurchaseRewards.purchase(MenuScreen2.shopIndex + 1);
                                return;
                            }
                            MenuScreen2.confirmPending = true;
                            return;
                        }
                    }
                    // Regions 27..31 map to shopIndex 23..27 and purchase ids 10..14; the first
                    // tap selects and the second buys. Example: region 29 gives i 2, shopIndex 25
                    // and purchase(12).
                    for (int i = 0; i < 5; ++i) {
                        if (HudDraw.isRegionHit(19, i + 27, x, y)) {
                            if (i + 23 == MenuScreen2.shopIndex) {
                                PurchaseRewards.purchase(i + 10);
                                break;
                            }
                            MenuScreen2.shopIndex = i + 23;
                        }
                    }
                    break;
                }
            }
        }
        }
    }

    /**
     * Draws the shop layer, the number at rectangle 22, the highlight and the item parts, then any
     * open dialog on top.
     */
    private static void drawShop(final Graphics graphics) {
        drawLayer(graphics, 19);
        final short[] rect = Animator.getRect(19, 22);
        HudDraw.drawImageNumber(graphics, GameCore.numberImage, GameCore.numberValue, rect[0], rect[1]);
        // shopIndex + 4 lands on the tapped region's part: 0..7 map to 4..11, and 23..27 map to
        // 27..31.
        Animator.drawPart(graphics, 19, MenuScreen2.shopIndex + 4);
        for (int i = 0; i < 7; ++i) {
            Animator.drawPart(graphics, 19, i + 11);
        }
        for (int j = 0; j < 4; ++j) {
            Animator.drawPart(graphics, 19, j + 23);
        }
        if (MenuScreen2.confirmPending) {
            drawLayer(graphics, 18);
        }
        else if (MenuScreen2.detailOpen) {
            drawLayer(graphics, 20);
            Animator.drawText(graphics, PurchaseRewards.itemDescriptions[MenuScreen2.shopIndex + 1], 20, 2, 20, 62203, -1, 0);
        }
    }

    private static void drawSkillUpgrade(final Graphics graphics) {
        drawLayer(graphics, 1);
        Animator.drawPart(graphics, 1, 8);
        Tooltip.drawText(graphics, "\u70b9\u51fb\u6280\u80fd\u56fe\u6807\u53ef\u5bf9\u6280\u80fd\u5347\u7ea7", 400, 300, 17, 62203);
        Animator.drawPart(graphics, 1, MenuScreen2.selectedSkill + 11);
        // Shifts selection -1..3 into 0..4, so "no skill" reads entry 0 of rowOffsets and levels.
        MenuScreen2.selectedDetail = MenuScreen2.selectedSkill + 1;
        final short[] rect = Animator.getRect(1, 15);
        // index 0 is the "no skill selected" entry
        final short[] levels = new short[5];
        levels[1] = GameCore.players[0].skillLevels[0];
        levels[2] = GameCore.players[0].skillLevels[1];
        levels[3] = GameCore.players[0].skillLevels[2];
        levels[4] = GameCore.players[0].skillLevels[3];
        // Animation is rowOffsets[d] + tier. Example: skill 2 at tier 1 gives d 3, so 17 + 1 = 18.
        GameCore.players[0].getSprite().draw(graphics, MenuScreen2.rowOffsets[MenuScreen2.selectedDetail] + levels[MenuScreen2.selectedDetail], MenuScreen2.spriteFrame[0], rect[0] + rect[2] - 25, rect[1] + rect[3] - 15, false, GameCore.players[0].drawMode);
        GameCore.players[0].getSprite().getBounds((short)(MenuScreen2.rowOffsets[MenuScreen2.selectedDetail] + levels[MenuScreen2.selectedDetail]), MenuScreen2.spriteFrame);
        for (int i = 0; i < 4; ++i) {
            final short[] rect2 = Animator.getRect(1, i + 17);
            // Each column's level is drawn centered in its region and shifted left 7 pixels for
            // each tens digit; level 12 shifts by 7.
            HudDraw.drawDigits(graphics, String.valueOf(GameCore.players[0].skills[i * 3 + GameCore.players[0].skillLevels[i]].level), rect2[0] + rect2[2] / 2 - GameCore.players[0].skills[i * 3 + GameCore.players[0].skillLevels[i]].level / 10 * 7, rect2[1] + rect2[3] / 5 - 1, 4);
        }
        if (MenuScreen2.selectedSkill != -1) {
            // Joins the tier-0 entry's level text and the current tier's description with "&".
            Animator.drawText(graphics, String.valueOf(GameCore.players[0].skills[MenuScreen2.selectedSkill * 3].getLevelText()) + "&" + GameCore.players[0].skills[MenuScreen2.selectedSkill * 3 + GameCore.players[0].skillLevels[MenuScreen2.selectedSkill]].getDescription(), 1, 16, 20, 62203, -1, 0);
        }
        // Shows stats[11], the value updateState compares against the upgrade cost.
        HudDraw.drawGoldNumber(graphics, GameCore.players[0].stats[11]);
        if (MenuScreen2.waitingForInput) {
            HudDraw.drawTextPanel(graphics, MenuScreen2.statusMessage);
        }
    }

    private static void drawQuestList(final Graphics graphics) {
        drawLayer(graphics, 2);
        Animator.drawPart(graphics, 2, 10);
        Animator.drawPart(graphics, 2, MenuScreen2.itemCursor + 12);
        if (MenuScreen2.flashRow != 0) {
            // flashRow 1 maps to part 22 and 2 to part 23, the same regions as the page arrows;
            // clearing it keeps the highlight to a single frame.
            Animator.drawPart(graphics, 2, MenuScreen2.flashRow + 22 - 1);
            MenuScreen2.flashRow = 0;
        }
        // The bar gets the current page and the page count pageCount + totalPages.
        HudDraw.drawProgressBar(graphics, MenuScreen2.pageIndex, MenuScreen2.pageCount + MenuScreen2.totalPages);
        for (int i = 0; i < 3; ++i) {
            // Rows past the end of the list are skipped on a partial last page.
            if (MenuScreen2.pageIndex * 3 + i < MenuScreen2.itemList.size()) {
                final MenuItem menuItem = MenuScreen2.itemList.elementAt(MenuScreen2.pageIndex * 3 + i);
                int color = 16777215;
                // Items in state 100 are drawn in a second color.
                if (menuItem.state == 100) {
                    color = 10535638;
                }
                Animator.drawText(graphics, menuItem.name, 2, i + 19, 17, color, 0, -1);
                // The selected row's two detail texts are drawn after the clip is reset to the
                // full screen.
                if (MenuScreen2.itemCursor == i) {
                    graphics.setClip(0, 0, 800, 480);
                    Animator.drawText(graphics, menuItem.getPrimaryText(), 2, 17, 20, 16777215, 0, 0);
                    Animator.drawText(graphics, menuItem.getSecondaryText(), 2, 18, 20, 16777215, 0, 0);
                }
            }
        }
    }

    private static void drawMapList(final Graphics graphics) {
        // The layer follows category; parts 4..6 appear for entries passing the same threshold
        // updateState checks, and part 8 + gridIndex marks the selection.
        drawLayer(graphics, MenuScreen2.mapLayers[MenuScreen2.category]);
        for (int i = 0; i < 3; ++i) {
            if (GameCore.progressFlags[MenuScreen2.progressFlag] >= MenuScreen2.requiredProgress[MenuScreen2.category][i]) {
                Animator.drawPart(graphics, MenuScreen2.mapLayers[MenuScreen2.category], i + 4);
            }
        }
        Animator.drawPart(graphics, MenuScreen2.mapLayers[MenuScreen2.category], MenuScreen2.gridIndex + 8);
        if (MenuScreen2.waitingForInput) {
            HudDraw.drawTextPanel(graphics, MenuScreen2.statusMessage);
        }
    }

    /**
     * Draws slots, lock markers on parts 9..13, the sprite at spriteRect, then the equip dialog,
     * the unlock dialog and the pressed feedback, in that order.
     */
    private static void drawEquipment(final Graphics graphics) {
        drawLayer(graphics, 17);
        final short[] rect = Animator.getRect(17, 30);
        HudDraw.drawImageNumber(graphics, GameCore.numberImage, GameCore.numberValue, rect[0], rect[1] + 6);
        Animator.drawPart(graphics, 17, MenuScreen2.selectedSlot + 4);
        for (int i = 0; i < 5; ++i) {
            Animator.drawPart(graphics, 17, i + 9);
        }
        for (int j = 0; j < 5; ++j) {
            if (MenuScreen2.lockedFlags[j]) {
                Animator.drawMarker(graphics, j + 9);
            }
        }
        Animator.drawPart(graphics, 17, MenuScreen2.selectedSlot + 14);
        // spriteRect is null until setState(17) has run, so this page must not be rendered before
        // it is entered.
        GameCore.players[0].getSprite().draw(graphics, MenuScreen2.rowOffsets[0], MenuScreen2.spriteFrame[0], MenuScreen2.spriteRect[0] + MenuScreen2.spriteRect[2] - 25, MenuScreen2.spriteRect[1] + MenuScreen2.spriteRect[3] - 15, false, GameCore.players[0].drawMode);
        GameCore.players[0].getSprite().getBounds(MenuScreen2.rowOffsets[0], MenuScreen2.spriteFrame);
        if (MenuScreen2.upgradePending) {
            drawLayer(graphics, 18);
        }
        if (MenuScreen2.unlockPending) {
            drawLayer(graphics, 20);
            Animator.drawText(graphics, PurchaseRewards.itemDescriptions[MenuScreen2.selectedSlot], 20, 2, 20, 62203, -1, 0);
        }
        if (MenuScreen2.pendingAction2 > 0) {
            switch (MenuScreen2.pendingAction2) {
            case 1: {
                Animator.drawPart(graphics, 17, 26);
                break;
            }
            case 2: {
                Animator.drawPart(graphics, 17, 27);
                break;
            }
            case 3: {
                Animator.drawPart(graphics, 18, 2);
                break;
            }
            case 4: {
                Animator.drawPart(graphics, 18, 3);
                break;
            }
            }
        }
    }
}
