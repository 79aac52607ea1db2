package app.game;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import com.yc.space.core.YCActivity;
import com.yc.space.plugin.graphics.image.BitmapImage;

import yc.music.MusicPlayer;
import yc.shop.GameSettings;
import yc.shop.PurchaseRewards;

/**
 * The game's canvas: one frame every 50 ms on the main thread, update then paint, in one of its scenes:
 * 1 the story, 2 the title, 4 play, 5 the in-game menu (MenuScreen2).
 */
public final class GameCore extends Canvas implements Runnable {
    public static Player[] players = new Player[1];
    public static Sprite[] sprites = {new Sprite()};
    public static int spriteIndex;
    /** 31 progress through the map list, 44 and 51 set by the title and the offers. */
    public static int[] progressFlags = new int[64];
    public static int potionCount;
    public static boolean lowPotionPrompt;
    public static boolean showTip;
    public static String tipText;
    /** The potion count that the shop and the equipment page show, in the numberImage strip. */
    public static Image numberImage;
    public static int numberValue;
    public static boolean useCustomFont;
    public static String[] panelLines;
    public static Image goldDigits;
    public static Image goldDigits2;
    public static Image smallDigits;
    public static Image smallDigitsDown;
    public static Image mediumDigits;
    public static Image blueDigits;
    /** The map's cell: its size places the map list's spawn points. */
    public static Image dialog;
    public static Image dialogCover;
    public static Image storyImage;
    public static byte nextState;
    public static boolean menuLoaded;
    public static Object popupContent;
    /** How many users each module has, and each loaded module's source. */
    public static int[] moduleIndex = new int[32];
    public static Object[] moduleData = new Object[32];
    /** MP and HP kept across a spawn. */
    public static int savedMp;
    public static int savedHp;
    public static boolean pendingMove;
    public static byte scene;
    /** The map the hero is on. */
    public static int map;
    public static int touchX;
    public static int touchY;
    public static boolean touchDown;
    /**
     * The hero's current animation frame; getBounds moves it on once per paint.
     */
    private static final short[] heroFrame = new short[1];
    /** Key codes and their GP bits: up, down, left, right, fire, left soft, right soft, keys 2, 4, 5, 6, 8. */
    private static final int[] KEYS = {1, 1, 2, 2, 3, 4, 4, 8, 5, 65552, 6, 262144, 7, 131072, 50, 64, 52, 256, 53, 65552, 54, 1024, 56, 4096};
    /** The in-game pages that the play scene's buttons open: menu, shop, equipment, map list. */
    private static final int[] HUD_PAGES = {0, 19, 17, 7};
    /**
     * The loop runs on the main looper, so update, paint and input handling share one thread.
     */
    private final Handler loop = new Handler(Looper.getMainLooper());

    public GameCore() {
        // Resources are loaded first. scene starts at 0, so setScene loads the title's resources.
        init();
        setScene((byte) 2);
    }

    void start() {
        loop.post(this);
    }

    void stop() {
        loop.removeCallbacks(this);
    }

    public void run() {
        update();
        // Keys are cleared after update, so a press counts for one frame only.
        GP.clear();
        repaint();
        // The next frame is scheduled 50 ms after this one ends, so frames come at most about 20
        // times a second.
        loop.postDelayed(this, 50);
    }

    public static void quit() {
        // Frames are stopped first, so that none runs after the activity finishes.
        CMIDlet.display.stop();
        YCActivity.instance.finish();
    }

    /** Loads the game's resources. */
    public static void init() {
        numberImage = GameUtil.loadImage("num_item");
        // A blank 24x24 bitmap; spawn positions use only its size.
        dialog = new BitmapImage(Bitmap.createBitmap(24, 24, Bitmap.Config.ARGB_8888));
    }

    /** Frees the game's resources. */
    public static void unload() {
        numberImage = null;
        dialog = null;
        dialogCover = null;
        storyImage = null;
        goldDigits = goldDigits2 = smallDigits = smallDigitsDown = mediumDigits = blueDigits = null;
    }

    /** A new game: a fresh hero on the first place of the map list. */
    public static void resetGame() {
        init();
        players[0] = new Player();
        // refresh must run before HP and MP are filled, because it sets their maximums in stats[3]
        // and stats[5].
        refresh();
        players[0].stats[2] = players[0].stats[3];
        players[0].stats[4] = players[0].stats[5];
        players[0].upgrade(0);
        potionCount = 3;
        progressFlags = new int[64];
        progressFlags[MenuScreen2.progressFlag] = MenuScreen2.requiredProgress[0][0];
        map = MenuScreen2.spawnPoints[0];
        // The centre of the map cell; for example, cell (3, 5) gives (3 * 24 + 12, 5 * 24 + 12) =
        // (84, 132).
        players[0].x = MenuScreen2.spawnPoints[1] * dialog.getWidth() + (dialog.getWidth() >> 1);
        players[0].y = MenuScreen2.spawnPoints[2] * dialog.getHeight() + (dialog.getHeight() >> 1);
        MenuItem.items = MenuItem.newQuests();
    }

    /** Recomputes what follows from the hero's level, learned skills and the double attack. */
    public static void refresh() {
        int[] stats = players[0].stats;
        int gained = stats[0] - 1;
        // Level 1 gives 100 HP, 50 MP, 20 attack, 10 defence and 5 agility; level 5 gives 180, 90,
        // 40 (80 with double attack), 22 and 9.
        stats[3] = 100 + 20 * gained;
        stats[5] = 50 + 10 * gained;
        stats[6] = (20 + 5 * gained) * (PurchaseRewards.doubleAttack ? 2 : 1);
        stats[7] = 10 + 3 * gained;
        stats[8] = 5 + gained;
        // two skill points a level, less what the learned tiers cost
        stats[11] = 2 * stats[0];
        for (SkillEntry skill : players[0].skills) {
            if (skill.level > 0) {
                stats[11] -= skill.getCost();
            }
        }
    }

    public static void setScene(byte next) {
        // Scene 8 is entered as play.
        if (next == 8) {
            next = 4;
        }
        // Leaving the title frees its images; menuLoaded is not cleared here, so returning does
        // not reload them.
        if (scene == 2 && next != 2) {
            MenuScreen.releaseImages();
        }
        if (next == 2 && !menuLoaded) {
            MenuScreen.scene = 0;
            MenuScreen.loadResources();
            menuLoaded = true;
        }
        // Only entering play from the story or the title (scenes below 4) starts the music; coming
        // back from the menu (5) does not.
        if (next == 4 && scene < 4) {
            Battle.active = true;
            MusicPlayer.playTrack(map);
        }
        scene = next;
    }

    /** Sends the hero to a place on a map, keeping HP and MP; past the trial's maps only with the full version. */
    public static void spawn(int map, int x, int y, int mode) {
        // The trial check comes before any change, so a refused spawn leaves the hero where he was
        // and opens page 20.
        if (!Player.fullVersion && map > MenuScreen2.spawnPoints[6]) {
            MenuScreen2.setState(20);
            return;
        }
        GameCore.map = map;
        players[0].x = x;
        players[0].y = y;
        // HP and MP come from savedHp and savedMp, so those must be set before a spawn.
        players[0].stats[4] = savedMp;
        players[0].stats[2] = savedHp;
        MusicPlayer.playTrack(map);
        setScene((byte) 4);
    }

    public static void loadModules(AssetSource source, int[] ids, int[] index, Object[] data) {
        for (int id : ids) {
            // Counts users per module; an id repeated in ids is counted twice.
            index[id]++;
            data[id] = source;
        }
    }

    public static void unloadModules(int[] ids, int[] index, Object[] data) {
        for (int id : ids) {
            // Counts never go below zero; a module's data is dropped only when its last user
            // unloads it.
            if (index[id] > 0 && --index[id] == 0) {
                data[id] = null;
            }
        }
    }

    public static void fillBackground(Graphics g, int color) {
        g.setColor(color);
        // The screen is taken as a fixed 800x480.
        g.fillRect(0, 0, 800, 480);
    }

    private static void openPage(int state) {
        if (state == 7) {
            // the map list opens on the last page whose first place the progress has reached
            MenuScreen2.category = 0;
            // category stops at 2. For example, progress that reaches requiredProgress[1][0] but
            // not requiredProgress[2][0] opens category 1.
            while (MenuScreen2.category < 2 && progressFlags[MenuScreen2.progressFlag] >= MenuScreen2.requiredProgress[MenuScreen2.category + 1][0]) {
                MenuScreen2.category++;
            }
        }
        setScene((byte) 5);
        MenuScreen2.setState(state);
    }

    private void update() {
        // While the settings state is nonzero, the purchase is granted each frame and the stats
        // are recomputed, so a doubled attack takes effect.
        if (GameSettings.state != 0) {
            PurchaseRewards.grantPurchase();
            refresh();
        }
        if (showTip) {
            // An open tip stops every scene's update; any key closes it, and run then clears that
            // key.
            showTip = !GP.hasInput();
            return;
        }
        switch (scene) {
            case 1 -> MenuScreen.updateStory();
            case 2 -> {
                if (MenuScreen.scene == 0 && !MenuScreen.dialogOpen && GP.isPressed(131072)) {
                    // Cleared so that MenuScreen.update does not also act on the same back press.
                    GP.clear();
                    MenuScreen.dialogOpen = true;
                    HudDraw.reset();
                }
                MenuScreen.update();
            }
            case 4 -> {
                // Death is checked before the menu key, so page 20 wins over page 0.
                if (players[0].hasFlag(16384)) {
                    openPage(20);
                } else if (GP.isPressed(262144)) {
                    openPage(0);
                }
            }
            case 5 -> {
                numberValue = potionCount;
                MenuScreen2.updateState();
            }
        }
    }

    @Override
    protected void paint(Graphics g) {
        switch (scene) {
            case 1 -> MenuScreen.drawStory(g);
            case 2 -> {
                MenuScreen.render(g);
                if (MenuScreen.dialogOpen) {
                    HudDraw.drawTextPanel(g, "是否退出游戏？&确认键退出，返回键取消");
                }
            }
            case 4, 5 -> {
                Player hero = players[0];
                fillBackground(g, 0x4E7D3A);
                // The sprite is drawn with the current frame; getBounds then moves on to the frame
                // for the next paint.
                hero.getSprite().draw(g, hero.action, heroFrame[0], hero.x, hero.y, false, hero.drawMode);
                hero.getSprite().getBounds(hero.action, heroFrame);
                // The HUD layer is drawn under the in-game menu as well as in play.
                MenuScreen2.drawLayer(g, 4);
                if (scene == 5) {
                    MenuScreen2.render(g);
                }
            }
        }
        if (showTip) {
            HudDraw.drawTextPanel(g, tipText);
        }
    }

    @Override
    public void keyPressed(int code) {
        // Every matching entry is ORed in. For example, fire (5) sets 65552, which is 65536
        // confirm plus 16 fire.
        for (int i = 0; i < KEYS.length; i += 2) {
            if (KEYS[i] == code) {
                GP.keys |= KEYS[i + 1];
            }
        }
    }

    @Override
    protected void pointerPressed(int x, int y) {
        // A tap on an open tip only closes it; touchDown stays false, so its release does nothing.
        if (showTip) {
            showTip = false;
            return;
        }
        touchX = x;
        touchY = y;
        touchDown = true;
        switch (scene) {
            // In the story, a tap acts as the fire key.
            case 1 -> keyPressed(5);
            case 4 -> {
                // HUD region i opens HUD_PAGES[i]; the first region hit wins.
                for (int i = 0; i < HUD_PAGES.length; i++) {
                    if (HudDraw.isRegionHit(4, i, x, y)) {
                        MusicPlayer.effects.play(11);
                        openPage(HUD_PAGES[i]);
                        return;
                    }
                }
            }
            case 5 -> MenuScreen2.onPointerPressed(this, x, y);
        }
    }

    @Override
    protected void pointerDragged(int x, int y) {
        touchX = x;
        touchY = y;
    }

    /** The title takes its taps when the finger lifts, so that its buttons show pressed while it is down. */
    @Override
    protected void pointerReleased(int x, int y) {
        if (touchDown && scene == 2) {
            Image more = MenuScreen.moreGameImage;
            // The more-games box uses the last pressed or dragged point; its right edge is at 780
            // and its bottom at 470.
            if (MenuScreen.scene == 0 && GameUtil.pointInRect(touchX, touchY, 780 - more.getWidth(), 470 - more.getHeight(), 780, 470)) {
                PurchaseRewards.showMoreGames();
            } else {
                MenuScreen.handlePointer(this, x, y);
            }
        }
        touchDown = false;
    }
}
