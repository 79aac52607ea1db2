/*
 * Tests the title screen, scene 2: wrapping through its five entries by keys, each button, the
 * sound settings, help, about, the exit question and the more-games picture. Buttons lie 50 pixels
 * apart from y 222.
 */
package app.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import com.telrazo.game.lrnws.JLZGActivuty;

import yc.music.MusicPlayer;

public class TitleMenuTest extends GameTest {
    /** Taps title button i once its buttons have slid in. */
    private void tapButton(int i) {
        frames(20);
        tap(200, 222 + 50 * i);
    }

    @Test
    public void upAndDownWrapThroughTheFiveEntries() {
        // Up from entry 0 wraps to 4, and two downs wrap through 0 to 1.
        key(1);
        assertEquals(4, MenuScreen.menuIndex);
        key(2);
        key(2);
        assertEquals(1, MenuScreen.menuIndex);
    }

    @Test
    public void eachButtonOpensItsScreenAndShowsPressedWhileDown() {
        frames(20);
        // Down and up are sent apart so the pressed colour can be read before release; y 372 = 222
        // + 3 × 50 is button 3, which opens screen 4.
        core.touch(0, 200, 372);
        frames(1);
        assertEquals(0xF2C14E, pixel(155, 364));
        core.touch(2, 200, 372);
        frames(1);
        assertEquals(4, MenuScreen.scene);
        // Back from each screen returns to the title with its entry marked.
        key(7);
        assertEquals(0, MenuScreen.scene);
        assertEquals(3, MenuScreen.menuIndex);
        int[] scenes = {2, 3};
        for (int i = 1; i <= 2; i++) {
            tapButton(i);
            assertEquals(scenes[i - 1], MenuScreen.scene);
            key(7);
        }
        tapButton(0);
        assertEquals(1, GameCore.scene);
    }

    @Test
    public void settingsSwitchSoundByTapsAndReturnByBackButton() {
        // The first tap on part 8 of layer 12 marks entry 1, the second switches music off and
        // returns to the title on entry 2; fire reopens settings on entry 1, part 7 and fire
        // switch music on, and part 6 goes back.
        tapButton(2);
        assertEquals(0, MenuScreen.menuIndex);
        tapPart(12, 8);
        assertEquals(1, MenuScreen.menuIndex);
        assertTrue(MusicPlayer.musicEnabled);
        tapPart(12, 8);
        frames(1);
        assertFalse(MusicPlayer.musicEnabled);
        assertEquals(0, MenuScreen.scene);
        assertEquals(2, MenuScreen.menuIndex);
        key(5);
        assertEquals(3, MenuScreen.scene);
        assertEquals(1, MenuScreen.menuIndex);
        tapPart(12, 7);
        key(5);
        assertTrue(MusicPlayer.musicEnabled);
        key(5);
        tapPart(12, 6);
        frames(4);
        assertEquals(0, MenuScreen.scene);
        assertEquals(2, MenuScreen.menuIndex);
    }

    @Test
    public void helpShowsItsPictureUntilATap() {
        tapButton(3);
        frames(1);
        assertEquals(0x1E3A2F, pixel(10, 10));
        tap(100, 100);
        frames(4);
        assertEquals(0, MenuScreen.scene);
        assertEquals(3, MenuScreen.menuIndex);
    }

    @Test
    public void aboutShowsThreeLinesAndItsBackButtonReturns() {
        // Up wraps to entry 4, about: three rows, one font height apart from y 150, show green,
        // and a fourth shows none.
        key(1);
        key(5);
        int line = TextFont.font.getHeight();
        for (int i = 0; i < 4; i++) {
            assertEquals(i < 3, shows(290, 150 + i * line, 280, line, 0x00FF00));
        }
        tapPart(13, 5);
        frames(4);
        assertEquals(0, MenuScreen.scene);
    }

    @Test
    public void backAsksBeforeExitingAndConfirmEndsTheProgram() {
        // Back opens the exit question; down while it is open leaves the cursor at 0, back closes
        // it, and back then fire end the activity.
        key(7);
        assertTrue(MenuScreen.dialogOpen);
        key(2);
        assertEquals(0, MenuScreen.menuIndex);
        key(7);
        assertFalse(MenuScreen.dialogOpen);
        key(7);
        key(5);
        assertTrue(JLZGActivuty.instance.isFinishing());
    }

    @Test
    public void theMoreGamesPictureOpensTheBillingSdksPage() {
        frames(20);
        // The picture at (700, 440) calls the billing stub's viewMoreGames, whose toast text
        // proves the call, and the title stays.
        tap(700, 440);
        assertEquals("更多游戏", ShadowToast.getTextOfLatestToast());
        assertEquals(0, MenuScreen.scene);
    }

    @Test
    public void leavingTheTitleReleasesItsPicturesAndReturningReloadsThem() {
        // Play leaves MenuScreen.backgroundImage null; returning to the title through the system
        // page loads it again.
        newGame();
        assertNull(MenuScreen.backgroundImage);
        key(6);
        tapPart(0, 12);
        tapPart(3, 15);
        frames(5);
        tapPart(6, 3);
        frames(5);
        assertEquals(2, GameCore.scene);
        assertNotNull(MenuScreen.backgroundImage);
    }
}
