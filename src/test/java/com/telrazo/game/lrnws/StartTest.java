/*
 * Checks the first screen after launch: after 20 frames the title is up, its four buttons are
 * drawn 53 pixels apart from y 205, and the town track plays.
 */
package com.telrazo.game.lrnws;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;

import app.game.GameCore;
import app.game.GameTest;
import yc.music.MusicPlayer;

public class StartTest extends GameTest {
    @Test
    public void startsOnTheTitleWithItsButtonsAndTownMusic() {
        frames(20);
        assertEquals(2, GameCore.scene);
        assertEquals(0x2B1D3A, pixel(20, 20));
        for (int i = 0; i < 4; i++) {
            assertEquals(0x7B1F1F, pixel(155, 205 + 53 * i));
        }
        assertEquals(0x00796B, pixel(650, 420));
        assertTrue(MusicPlayer.player.isPlaying());
        assertEquals(R.raw.town9, shadowOf(MusicPlayer.player).getSourceResId());
    }
}
