/*
 * Static audio controller: one shared MediaPlayer loops a background track, while SoundEffects
 * holds short clips registered under the numbers 7 to 17. playTrack and playTownMusic each release
 * the current player before creating a new one. setMusicEnabled switches the effects,
 * SoundSettings and the music together, while resume and pause act only on an existing player.
 * registerSounds must run before setMusicEnabled, which calls a method on effects.
 */
package yc.music;

import android.media.MediaPlayer;
import android.util.Log;

import com.yc.space.core.YCActivity;
import com.telrazo.game.lrnws.R;

public final class MusicPlayer {
	// 播放器
	public static MediaPlayer player;

	public static SoundEffects effects;

	/**
	 * Set only by setMusicEnabled, and resume starts playback only when it is true, so music
	 * cannot resume until it has first been enabled.
	 */
	static boolean resumeAllowed;

	// 音乐\音效是否播放
	public static boolean musicEnabled = true;

	public static int currentTrack = -1, lastTrack = -1;

	public static final int[] trackIds = { R.raw.fight, R.raw.town9 };

	public static void registerSounds() {
		effects = new SoundEffects();
		effects.load(R.raw.attack, 7);
		effects.load(R.raw.skill, 8);
		effects.load(R.raw.hurt, 9);
		effects.load(R.raw.save, 10);
		effects.load(R.raw.menu, 11);
		effects.load(R.raw.confirm, 12);
		effects.load(R.raw.fire, 13);
		effects.load(R.raw.dragon, 14);
		effects.load(R.raw.att2, 15);
		effects.load(R.raw.att13, 16);
		effects.load(R.raw.att14, 17);
	}

	public static void playTrack(int track) {

		try {
			if (player != null) {
				player.stop();
				player.release();
				player = null;
			}
			releasePlayer();

			int index = 0;
			// Tracks 4, 9 and 30 select town9 (index 1), and every other track number, including
			// -1, plays fight.
			if (track == 4 || track == 9 || track == 30) {
				index = 1;
			}

			if (index < trackIds.length) {

				// MediaPlayer.create returns null when it fails, and the exception that follows is
				// caught below and only logged.
				player = MediaPlayer.create(
						YCActivity.instance.getApplicationContext(),
						trackIds[index]);
				player.setLooping(true);
				if (!player.isPlaying() && musicEnabled) {
					player.seekTo(0);
					player.start();
				}

			}

		} catch (Exception e) {
			Log.d("music", "load music error!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!111");
		}
	}

	/** 设置是否播放音频(包含音效和音乐) */
	public static void setMusicEnabled(boolean musicEnabled) {
		MusicPlayer.musicEnabled = musicEnabled;

		resumeAllowed = musicEnabled;
		effects.setEnabled(resumeAllowed);

		SoundSettings.setEnabled(resumeAllowed);

		if (musicEnabled) {
			resume();
		} else {
			if (player != null) {
				player.pause();
			}
		}
	}

	public static void playTownMusic() {
		releasePlayer();
		player = MediaPlayer.create(
				YCActivity.instance.getApplicationContext(), R.raw.town9);
		player.setLooping(true);
		if (!player.isPlaying() && musicEnabled) {
			player.seekTo(0);
			player.start();
		}
	}

	public static void resume() {
		if (player != null && resumeAllowed) {
			player.start();
		}
	}

	public static void pause() {
		if (player != null) {
			player.pause();
		}
	}

	private static void releasePlayer() {
		if (player != null) {
			player.stop();
			player.release();
			player = null;
		}
	}
}
