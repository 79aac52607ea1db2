/*
 * Checks how a game begins from the title: the story with its fading picture, skipping it by fire
 * or tap, continue with no save, and continue after a save followed by a fresh launch.
 */
package app.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.nio.ByteBuffer;

import org.junit.Test;
public class NewGameTest extends GameTest {
    @Test
    public void theStoryShowsItsPictureFadingInAndOutThenPlayBegins() {
        frames(12);
        key(5);
        assertEquals(1, GameCore.scene);
        // Each frame is 50 ms: after 25 frames the picture shows, 110 more fade it to near black,
        // and 40 more end the story in play.
        frames(25);
        assertNotNull(GameCore.storyImage);
        assertEquals(0x5D4037, pixel(400, 100));
        frames(110);
        assertTrue(pixel(400, 100) < 0x101010);
        frames(40);
        assertEquals(4, GameCore.scene);
    }

    @Test
    public void fireOrATapSkipsTheStoryToAFreshHero() {
        // Set high so the assert below shows that a new game resets it to 3.
        GameCore.potionCount = 50;
        frames(12);
        key(5);
        key(5);
        assertEquals(4, GameCore.scene);
        Player hero = GameCore.players[0];
        assertEquals(1, hero.stats[0]);
        assertEquals(hero.stats[3], hero.stats[2]);
        assertEquals(hero.stats[5], hero.stats[4]);
        assertEquals(0, hero.slot);
        assertEquals(3, GameCore.potionCount);
        // Back on the title, fire enters the story again so a tap can be shown to skip it too.
        GameCore.setScene((byte) 2);
        key(5);
        assertEquals(1, GameCore.scene);
        tap(400, 240);
        frames(1);
        assertEquals(4, GameCore.scene);
    }

    @Test
    public void continueWithoutASavedGameSaysSoAndBackReturns() {
        // Down and fire pick continue; with no save the message stays up through another fire, and
        // back returns to the title with entry 1 marked.
        key(2);
        key(5);
        assertEquals(2, MenuScreen.scene);
        assertTrue(shows(190, 170, 420, 100, 0xFFFFFF));
        key(5);
        assertEquals(2, MenuScreen.scene);
        assertEquals(2, GameCore.scene);
        key(7);
        assertEquals(0, MenuScreen.scene);
        assertEquals(1, MenuScreen.menuIndex);
    }

    @Test
    public void continueRestoresTheGameSavedBeforeTheAppStartedAgain() {
        newGame();
        GameCore.players[0].levelUp(3);
        GameCore.potionCount = 7;
        GameCore.progressFlags[31] = 18;
        // Opens the map list and its offer and leaves by part 4 of layer 20; by then the game has
        // been written, as the record read below shows.
        tapPart(4, 3);
        key(5);
        tapPart(20, 4);
        assertEquals(4, GameCore.scene);

        // Runs the setup again, resetting the statics as a new process would, while
        // RecordStore.data keeps the written record.
        launch();
        key(2);
        key(5);
        // Before loading, the hero is back at level 1, while the record's first two ints hold 4
        // and 7.
        assertEquals(1, GameCore.players[0].stats[0]);
        ByteBuffer record = ByteBuffer.wrap(RecordStore.data);
        assertEquals(4, record.getInt(0));
        assertEquals(7, record.getInt(4));
        tapPart(10, 2);
        frames(1);
        assertEquals(4, GameCore.scene);
        assertEquals(4, GameCore.players[0].stats[0]);
        assertEquals(7, GameCore.potionCount);
        assertEquals(18, GameCore.progressFlags[31]);
        // The purchase flag stays false, since nothing was bought.
        assertFalse(Player.fullVersion);
    }
}
