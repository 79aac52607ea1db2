/*
 * Starts a new game through the story, or continues the saved one. init reads the record into
 * RecordStore.data and must run before update or render, which both depend on found. Taps on the
 * page become key codes through keyPressed, and update reacts to them on the next frame.
 */
package app.game;

import java.nio.ByteBuffer;

import javax.microedition.lcdui.Graphics;

import yc.music.MusicPlayer;

/** Starts a new game, or lists the saved game and continues it (mode 1). */
public final class SaveScreen {
    public static int mode;
    private static boolean found;

    /** Reads the saved game, if there is one. */
    public static void init() {
        found = RecordStore.load(RecordStore.NAME, RecordStore.data);
    }

    /** The story, then play. */
    public static void startNew() {
        mode = 0;
        MenuScreen.resetStoryPhase();
        MenuScreen.loadDialogCover();
        // Play is the scene the story leads to.
        GameCore.nextState = 4;
        GameCore.setScene((byte) 1);
    }

    public static void update() {
        if (GP.isPressed(131072)) {
            GP.clear();
            MenuScreen.returnToMenu();
        } else if (GP.isPressed(327680) && found) {
            GP.clear();
            RecordStore.restore(RecordStore.data);
            GameCore.setScene((byte) 4);
        }
    }

    public static void render(Graphics g) {
        MenuScreen2.drawLayer(g, 10);
        ByteBuffer record = ByteBuffer.wrap(RecordStore.data);
        // The first two ints are the level and the potions, in the order RecordStore.transfer
        // writes them.
        Animator.drawText(g, found ? "存档：等级 " + record.getInt(0) + "&药水 " + record.getInt(4) + " 瓶" : "没有存档", 10, 2, 17, 0xFFFFFF, 0, 0);
    }

    public static void handlePointer(GameCore core, int x, int y) {
        if (HudDraw.isRegionHit(10, 3, x, y)) {
            MusicPlayer.effects.play(11);
            // Key 7 sets the back bit.
            core.keyPressed(7);
        } else if (HudDraw.isRegionHit(10, 2, x, y)) {
            MusicPlayer.effects.play(12);
            core.keyPressed(6);
        }
    }
}
