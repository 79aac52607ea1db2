/*
 * Starts the game when Android creates the activity: it registers the sounds, applies the saved
 * sound choice and starts the MIDlet, then pauses and resumes the music along with the activity.
 */
package com.telrazo.game.lrnws;

import android.os.Bundle;

import com.yc.space.core.YCActivity;

import app.game.CMIDlet;
import yc.music.MusicPlayer;
import yc.music.SoundSettings;

/** The launcher activity: hosts the game's MIDlet. */
public class JLZGActivuty extends YCActivity {
    public static JLZGActivuty instance;
    ActivityHandler handler;

    @Override
    protected void onCreate(Bundle state) {
        super.onCreate(state);
        instance = this;
        handler = new ActivityHandler(this);
        MusicPlayer.registerSounds();
        // The stored choice defaults to on, so only an earlier switch to off starts the game
        // silent.
        MusicPlayer.setMusicEnabled(SoundSettings.isEnabled());
        new CMIDlet().startApp();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MusicPlayer.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MusicPlayer.resume();
    }
}
