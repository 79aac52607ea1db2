/*
 * Loads short effects into a SoundPool that plays at most four at once, and plays them by the
 * game's own slot number unless effects are switched off.
 */
package yc.music;

import android.media.AudioAttributes;
import android.media.SoundPool;

import com.yc.space.core.YCActivity;

/** The short sound effects, loaded into a SoundPool under the game's own numbers. */
public final class SoundEffects {
    final SoundPool pool = new SoundPool.Builder().setMaxStreams(4)
            .setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_GAME).build()).build();
    /**
     * Slots 0 to 31; a slot never loaded holds 0, which play skips, while an index outside the
     * range throws.
     */
    private final int[] soundIds = new int[32];
    /**
     * Copied once, when the object is built; later changes to the music setting reach it only
     * through setEnabled.
     */
    private boolean enabled = MusicPlayer.musicEnabled;

    public void load(int resId, int index) {
        soundIds[index] = pool.load(YCActivity.instance, resId, 1);
    }

    public void play(int index) {
        if (enabled && soundIds[index] != 0) {
            pool.play(soundIds[index], 1f, 1f, 0, 0, 1f);
        }
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
