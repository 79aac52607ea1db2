package com.telrazo.game.lrnws;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;


/** The README's start: launches the app as Android would, runs three seconds of frames and writes the screen to target/screen.png. */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        // Needed before launch: ShadowMediaPlayer rejects a source without MediaInfo.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        Robolectric.buildActivity(JLZGActivuty.class).setup();
        // Three seconds is 60 frames at GameTest's 50 ms each.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // The target folder must exist, or FileOutputStream throws.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            JLZGActivuty.instance.screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
