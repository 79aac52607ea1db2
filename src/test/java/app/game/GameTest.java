package app.game;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import cn.cmgame.billing.api.GameInterface;

import com.telrazo.game.lrnws.JLZGActivuty;

import yc.shop.PurchaseRewards;

/** Starts the app as Android would, then drives it by keys, taps and frames. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {
    protected ActivityController<JLZGActivuty> app;
    protected GameCore core;

    @Before
    public void launch() {
        // as in a new process: nothing bought, the title not shown yet
        Player.fullVersion = Player.allUnlocked = PurchaseRewards.doubleAttack = false;
        // Slot 0 open and the other four locked, as on a fresh start.
        MenuScreen2.lockedFlags = new boolean[]{false, true, true, true, true};
        MenuScreen2.selectedSlot = 0;
        // Orders answer unpaid unless a test says otherwise.
        GameInterface.answerPaid(false);
        GameCore.scene = 0;
        GameCore.menuLoaded = false;
        MenuScreen.dialogOpen = false;
        // Each media source gets 1000 ms length and no preparation delay; ShadowMediaPlayer
        // rejects sources without MediaInfo.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        app = Robolectric.buildActivity(JLZGActivuty.class).setup();
        core = CMIDlet.display;
        frames(1);
    }

    protected static void frames(int n) {
        // One frame counts as 50 ms of main-looper time, so frames(12) runs 600 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50L * n));
    }

    protected void key(int code) {
        core.keyPressed(code);
        frames(1);
    }

    protected void tap(int x, int y) {
        // Action 0 presses and 2 releases, both at the same point.
        core.touch(0, x, y);
        core.touch(2, x, y);
        frames(1);
    }

    protected void tapPart(int layer, int part) {
        short[] r = Animator.getRect(layer, part);
        // Taps the centre of the x, y, width, height rect: (10, 20, 40, 30) taps (30, 35).
        tap(r[0] + r[2] / 2, r[1] + r[3] / 2);
    }

    protected static int pixel(int x, int y) {
        // Alpha dropped so colours compare as 0xRRGGBB.
        return JLZGActivuty.instance.screen.getPixel(x, y) & 0xFFFFFF;
    }

    /** Whether some pixel of the screen's rectangle from (x, y), w by h, has the colour. */
    protected static boolean shows(int x, int y, int w, int h, int color) {
        // Stops at the first match; a width or height of 0 gives false.
        for (int i = x; i < x + w; i++) {
            for (int j = y; j < y + h; j++) {
                if (pixel(i, j) == color) {
                    return true;
                }
            }
        }
        return false;
    }

    /** From the title: start game, skip the story, into play. */
    protected void newGame() {
        frames(12);
        key(5);
        key(5);
        frames(1);
    }
}
