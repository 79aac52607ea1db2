/*
 * Tests sound: which track plays for the title and for maps, effects on menu taps, switching sound
 * off and keeping that choice across a launch, and music following the activity's pause and
 * resume. SoundPool and MediaPlayer are read through Robolectric shadows.
 */
package yc.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.shadows.ShadowSoundPool;

import app.game.GameTest;

import com.telrazo.game.lrnws.R;

public class MusicTest extends GameTest {
    private static int track() {
        return shadowOf(MusicPlayer.player).getSourceResId();
    }

    @Test
    public void theTitleAndTownsPlayTheTownTrackOtherMapsTheFightTrack() {
        assertEquals(R.raw.town9, track());
        newGame();
        assertEquals(R.raw.fight, track());
        assertTrue(MusicPlayer.player.isPlaying());
        // Maps 4, 9 and 30 play the town track, map 11 the fight track.
        for (int map : new int[]{4, 9, 30, 11}) {
            MusicPlayer.playTrack(map);
            assertEquals(map == 11 ? R.raw.fight : R.raw.town9, track());
        }
    }

    @Test
    public void menuTapsPlayTheirEffectsUnlessSoundIsOff() {
        ShadowSoundPool pool = shadowOf(MusicPlayer.effects.pool);
        frames(20);
        // y 322 = 222 + 2 × 50 is the settings button, whose tap plays confirm; the tap at (400,
        // 280) plays the menu effect.
        tap(200, 322);
        assertTrue(pool.wasResourcePlayed(R.raw.confirm));
        tap(400, 280);
        assertTrue(pool.wasResourcePlayed(R.raw.menu));
        // Fire switches sound off, so the same button tap later plays no confirm.
        key(5);
        pool.clearPlayed();
        frames(20);
        tap(200, 322);
        assertFalse(pool.wasResourcePlayed(R.raw.confirm));
    }

    @Test
    public void switchingSoundOffPausesTheMusicAndHoldsForTheNextStart() {
        frames(20);
        tap(200, 322);
        // Two taps at (400, 280) switch the music off; the choice is stored, so a new launch
        // starts silent until setMusicEnabled(true).
        tap(400, 280);
        tap(400, 280);
        frames(1);
        assertFalse(MusicPlayer.musicEnabled);
        assertFalse(MusicPlayer.player.isPlaying());
        launch();
        assertFalse(MusicPlayer.musicEnabled);
        assertFalse(MusicPlayer.player.isPlaying());
        MusicPlayer.setMusicEnabled(true);
        assertTrue(MusicPlayer.player.isPlaying());
    }

    @Test
    public void theActivitysPauseAndResumePauseAndResumeTheMusic() {
        // The controller's pause and resume run the activity's onPause and onResume.
        app.pause();
        assertFalse(MusicPlayer.player.isPlaying());
        app.resume();
        assertTrue(MusicPlayer.player.isPlaying());
    }
}
