/*
 * Tests play, scene 4: the HUD's four buttons, the map list with its travel rule and trial offer,
 * the equipment page, the shop and the offer on death. Orders reach the billing stub through
 * GameSettings.order, which answers unpaid until a test calls answerPaid(true), so most tests
 * check the refused path first and then the granted one.
 */
package app.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.nio.ByteBuffer;

import org.junit.Test;

import cn.cmgame.billing.api.GameInterface;

import com.telrazo.game.lrnws.R;

import yc.music.MusicPlayer;
import yc.shop.GameSettings;

public class PlayTest extends GameTest {
    /** Taps the part that buys an item, then dismisses the tip that a paid purchase shows. */
    private void pay(int layer, int part) {
        // A paid answer returns GameSettings.state to 0 and raises a tip, which back closes before
        // the next step.
        tapPart(layer, part);
        frames(1);
        assertEquals(0, GameSettings.state);
        assertTrue(GameCore.showTip);
        key(7);
        assertFalse(GameCore.showTip);
    }

    @Test
    public void theHudsButtonsOpenMenuShopEquipmentAndMapList() {
        newGame();
        assertEquals(0x2E4A7D, pixel(25, 25));
        // HUD part i of layer 4 opens the menu on the page listed here; the scene is set back to
        // play each round because each tap leaves play for the menu.
        int[] pages = {0, 19, 17, 7};
        for (int i = 0; i < 4; i++) {
            GameCore.setScene((byte) 4);
            tapPart(4, i);
            assertEquals(5, GameCore.scene);
            assertEquals(pages[i], MenuScreen2.currentState);
        }
        key(7);
        assertEquals(4, GameCore.scene);
    }

    @Test
    public void theMapListMovesTheHeroOnlyToPlacesReached() {
        newGame();
        Player hero = GameCore.players[0];
        // Health is set to 50 to show that travel keeps it while stats[4] is refilled to stats[5].
        hero.stats[2] = 50;
        tapPart(4, 3);
        // The first tap selects place 5 and the second tries to travel; a fresh game has not
        // reached it, so a message waits for a tap.
        tapPart(7, 5);
        tapPart(7, 5);
        assertEquals("当前场景尚未开启！", MenuScreen2.statusMessage);
        assertTrue(MenuScreen2.waitingForInput);
        tap(10, 470);
        frames(1);
        assertEquals(5, GameCore.scene);
        // With progressFlags[31] at 12, the same tap moves the hero to map 8 and starts the fight
        // track.
        GameCore.progressFlags[31] = 12;
        tapPart(7, 5);
        frames(1);
        assertEquals(4, GameCore.scene);
        assertEquals(8, GameCore.map);
        assertEquals(50, hero.stats[2]);
        assertEquals(hero.stats[5], hero.stats[4]);
        assertEquals(R.raw.fight, shadowOf(MusicPlayer.player).getSourceResId());
    }

    @Test
    public void placesPastTheTrialOfferTheFullVersionUntilItIsPaidFor() {
        newGame();
        // At 18 the map list opens on category 1, and fire on a place past the trial brings up the
        // offer, page 20.
        GameCore.progressFlags[31] = 18;
        tapPart(4, 3);
        assertEquals(1, MenuScreen2.category);
        key(5);
        assertEquals(20, MenuScreen2.currentState);
        // Part 4 of layer 20 returns to play and sets allUnlocked and progressFlags[51], yet
        // fullVersion stays false.
        tapPart(20, 4);
        assertEquals(4, GameCore.scene);
        assertTrue(Player.allUnlocked);
        assertEquals(1, GameCore.progressFlags[51]);
        tapPart(4, 3);
        key(5);
        assertEquals(20, MenuScreen2.currentState);
        // Part 3 orders the full version: refused while unpaid, while a paid answer sets
        // fullVersion and travel then reaches map 16.
        tapPart(20, 3);
        frames(1);
        assertFalse(Player.fullVersion);
        assertEquals(0, GameSettings.state);
        GameInterface.answerPaid(true);
        tapPart(20, 3);
        frames(1);
        assertTrue(Player.fullVersion);
        assertEquals(4, GameCore.scene);
        key(7);
        tapPart(4, 3);
        key(5);
        assertEquals(4, GameCore.scene);
        assertEquals(16, GameCore.map);
    }

    @Test
    public void equipmentPreviewsBuysAndEquipsTheTappedWeapon() {
        newGame();
        Player hero = GameCore.players[0];
        tapPart(4, 2);
        // The first tap on part 6 only previews the weapon: sprite variant 3 becomes 2 while the
        // slot stays 0; the second tap orders it and is refused while unpaid.
        tapPart(17, 6);
        assertEquals(2, hero.getSprite().variants[3]);
        assertEquals(0, hero.slot);
        tapPart(17, 6);
        frames(1);
        assertTrue(MenuScreen2.lockedFlags[2]);
        GameInterface.answerPaid(true);
        pay(17, 6);
        // Paying clears slot 2's lock only; slot 1 stays locked.
        assertFalse(MenuScreen2.lockedFlags[2]);
        assertTrue(MenuScreen2.lockedFlags[1]);
        // Part 26 then asks to equip, and part 2 of layer 18 puts slot 2 on the hero.
        tapPart(17, 26);
        frames(5);
        assertTrue(MenuScreen2.upgradePending);
        tapPart(18, 2);
        assertEquals(2, hero.slot);
        frames(5);
        // Part 7 and part 26 lead to the unlock offer for slot 3, paid through part 3 of layer 20.
        tapPart(17, 7);
        tapPart(17, 26);
        frames(5);
        assertTrue(MenuScreen2.unlockPending);
        tapPart(20, 3);
        frames(1);
        key(7);
        assertFalse(MenuScreen2.lockedFlags[3]);
        // Part 27 leaves for play with variant 2 still shown.
        tapPart(17, 27);
        frames(5);
        assertEquals(4, GameCore.scene);
        assertEquals(2, hero.getSprite().variants[3]);
    }

    @Test
    public void theShopGrantsEachItemOnlyWhenPaidAndSavesIt() {
        newGame();
        Player hero = GameCore.players[0];
        tapPart(4, 1);
        // First tap selects and second orders; unpaid, level stays 1 and state is back to 0.
        tapPart(19, 27);
        tapPart(19, 27);
        frames(1);
        assertEquals(1, hero.stats[0]);
        assertEquals(0, GameSettings.state);
        GameInterface.answerPaid(true);
        pay(19, 27);
        // Part 28 raises stats[0] from 1 to 6; part 10 later raises it from 6 to 11.
        tapPart(19, 28);
        pay(19, 28);
        assertEquals(6, hero.stats[0]);
        for (int part = 29; part <= 31; part++) {
            tapPart(19, part);
            pay(19, part);
        }
        tapPart(19, 8);
        pay(19, 8);
        tapPart(19, 11);
        pay(19, 11);
        frames(1);
        assertEquals(3 + 350 + 50 + 80 + 20 + 1, GameCore.numberValue);
        tapPart(19, 10);
        pay(19, 10);
        assertEquals(11, hero.stats[0]);
        tapPart(19, 9);
        pay(19, 9);
        // After part 9, stats[6] must be 2 × (20 + 5 × 10) = 140.
        assertEquals(2 * (20 + 5 * 10), hero.stats[6]);
        // Part 19 is tried with the answer closed by back, then tapped again, and part 2 of layer
        // 18 equips slot 2.
        tapPart(19, 5);
        tapPart(19, 19);
        frames(1);
        key(7);
        tapPart(19, 19);
        tapPart(18, 2);
        assertEquals(2, hero.slot);
        // Reads the record back through RecordStore.load: its first two ints hold level 11 and the
        // current potion count, so each purchase was written.
        byte[] saved = new byte[RecordStore.data.length];
        assertTrue(RecordStore.load(RecordStore.NAME, saved));
        assertEquals(11, ByteBuffer.wrap(saved).getInt(0));
        assertEquals(GameCore.potionCount, ByteBuffer.wrap(saved).getInt(4));
    }

    @Test
    public void aDeadHeroIsOfferedARevivalOrTheTitle() {
        newGame();
        Player hero = GameCore.players[0];
        hero.stats[2] = 0;
        // Health 0 with flag 16384 brings up page 20 within two frames; unpaid, part 3 leaves the
        // flag, and paid, it clears the flag and refills stats[2] to stats[3].
        hero.flags |= 16384;
        frames(2);
        assertEquals(20, MenuScreen2.currentState);
        tapPart(20, 3);
        frames(1);
        assertTrue(hero.hasFlag(16384));
        GameInterface.answerPaid(true);
        tapPart(20, 3);
        frames(1);
        assertFalse(hero.hasFlag(16384));
        assertEquals(hero.stats[3], hero.stats[2]);
        assertEquals(4, GameCore.scene);
        key(7);
        hero.flags |= 16384;
        frames(2);
        // Part 4 of the same offer goes back to the title, scene 2.
        tapPart(20, 4);
        assertEquals(2, GameCore.scene);
    }
}
