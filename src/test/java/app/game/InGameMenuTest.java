/*
 * Drives the in-game menu, scene 5, in a launched app: its tabs, the status page, raising skills,
 * the quest list and the system page with music, help, return to title and quit. Each test reaches
 * the menu from play with key 6, then checks static menu fields and screen pixels.
 */
package app.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import org.junit.Test;

import com.telrazo.game.lrnws.JLZGActivuty;
import com.yc.space.plugin.graphics.CanvasGraphics;

import yc.music.MusicPlayer;

public class InGameMenuTest extends GameTest {
    /**
     * Fails the test here if key 6 did not open the menu, so later asserts never run against the
     * wrong scene.
     */
    private void openMenu() {
        newGame();
        key(6);
        assertEquals(5, GameCore.scene);
    }

    @Test
    public void tabsMoveByKeysAndTapsAndCloseOrBackReturnsToPlay() {
        openMenu();
        assertEquals(0, MenuScreen2.currentState);
        // Key 4 steps one tab to the right, while taps on parts 12 and 9 of layer 0 jump straight
        // to tabs 3 and 0.
        key(4);
        assertEquals(1, MenuScreen2.currentState);
        key(1);
        key(4);
        assertEquals(2, MenuScreen2.currentState);
        tapPart(0, 12);
        assertEquals(3, MenuScreen2.currentState);
        tapPart(0, 9);
        assertEquals(0, MenuScreen2.currentState);
        // Back returns to play, scene 4; part 3 of layer 0 does the same after reopening the menu.
        key(7);
        assertEquals(4, GameCore.scene);
        key(6);
        tapPart(0, 3);
        frames(5);
        assertEquals(4, GameCore.scene);
    }

    @Test
    public void statusShowsTheAttackWithTheWeaponsBonusAndTheHeroMoving() {
        // Clears the lock on slot 3 ahead of upgrade(3).
        MenuScreen2.lockedFlags[3] = false;
        newGame();
        GameCore.players[0].upgrade(3);
        key(6);
        // A changed spriteFrame after one frame shows that the hero's figure animates on this
        // page.
        short frame = MenuScreen2.spriteFrame[0];
        frames(1);
        assertTrue(frame != MenuScreen2.spriteFrame[0]);
        // Draws the expected text "80" on a blank screen-sized bitmap with the same routine, then
        // compares only the pixels that drawing made fully opaque inside box 16 of layer 0, so
        // whatever lies beneath them does not matter.
        Bitmap expected = Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888);
        HudDraw.drawTextAt(new CanvasGraphics(new Canvas(expected)), String.valueOf(20 + 60), 16);
        short[] box = Animator.getRect(0, 16);
        for (int x = box[0]; x < box[0] + box[2]; x++) {
            for (int y = box[1]; y < box[1] + box[3]; y++) {
                if (expected.getPixel(x, y) >>> 24 == 255) {
                    assertEquals(expected.getPixel(x, y) & 0xFFFFFF, pixel(x, y));
                }
            }
        }
    }

    @Test
    public void skillsRiseWhileThePointsCoverTheNextTier() {
        openMenu();
        // Part 10 opens the skills tab; the first tap on part 12 of layer 1 selects skill 1 and
        // the second raises it.
        tapPart(0, 10);
        tapPart(1, 12);
        assertEquals(1, MenuScreen2.selectedSkill);
        tapPart(1, 12);
        frames(1);
        Player hero = GameCore.players[0];
        assertEquals(1, hero.skillLevels[1]);
        // The first rise uses every point in stats[11], so the next try is refused until
        // levelUp(10) adds points.
        assertEquals(0, hero.stats[11]);
        assertEquals(SkillEntry.skillNames[4], MenuScreen2.statusMessage);
        // A tap anywhere dismisses the message.
        tap(400, 400);
        assertFalse(MenuScreen2.waitingForInput);
        key(5);
        frames(1);
        assertEquals("技能点不够!", MenuScreen2.statusMessage);
        assertEquals(1, hero.skillLevels[1]);
        key(5);
        hero.levelUp(10);
        key(5);
        frames(1);
        assertEquals(2, hero.skillLevels[1]);
        // The second rise leaves 22 - 2 - 4 = 16 points.
        assertEquals(22 - 2 - 4, hero.stats[11]);
        key(5);
        key(5);
        frames(1);
        // A third try is refused as full and the 16 points stay unspent.
        assertEquals("等级已满!", MenuScreen2.statusMessage);
        assertEquals(16, hero.stats[11]);
        key(5);
        assertFalse(MenuScreen2.waitingForInput);
    }

    @Test
    public void questsListByStateInPagesOfThree() {
        openMenu();
        // Items 1 and 2 get the states 99 and 100, which add the two name suffixes checked below.
        int[] states = {1, 99, 100, 1, 1};
        for (int i = 0; i < states.length; i++) {
            MenuItem.items[i].state = states[i];
        }
        tapPart(0, 11);
        assertTrue(MenuItem.items[1].name.endsWith("(未提交)"));
        assertTrue(MenuItem.items[2].name.endsWith("(已完成)"));
        // The pixel at (645, 102) is black at the first row; after three steps down it is black 84
        // pixels lower.
        assertTrue(pixel(645, 102) == 0);
        assertTrue(shows(60, 300, 680, 44, 0xFFFFFF));
        key(2);
        key(2);
        key(2);
        assertTrue(pixel(645, 102 + 84) == 0);
        // Parts 20, 22 and 23 of layer 2 move the same mark by taps.
        tapPart(2, 22);
        assertTrue(pixel(645, 102) == 0);
        tapPart(2, 23);
        tapPart(2, 20);
        assertTrue(pixel(645, 102 + 84) == 0);
        assertTrue(shows(60, 160, 560, 50, 10535638));
    }

    @Test
    public void systemSwitchesMusicShowsHelpAndQuitsAfterAsking() {
        openMenu();
        tapPart(0, 12);
        // Part 13 of layer 3 switches the music off; two steps down and fire switch it on again.
        tapPart(3, 13);
        assertFalse(MusicPlayer.musicEnabled);
        key(2);
        key(2);
        key(5);
        assertTrue(MusicPlayer.musicEnabled);
        // Help is checked by its colour at (10, 10), and back closes it.
        tapPart(3, 12);
        frames(5);
        assertTrue(MenuScreen2.showHelp);
        assertEquals(0x1E3A2F, pixel(10, 10));
        key(7);
        assertFalse(MenuScreen2.showHelp);
        // The question is checked by its colour at (190, 100): part 4 of layer 6 declines it, and
        // part 3 accepts it and returns to the title, scene 2.
        key(2);
        key(2);
        key(5);
        assertEquals(0x263238, pixel(190, 100));
        tapPart(6, 4);
        frames(5);
        assertEquals(0x1B2A49, pixel(190, 100));
        tapPart(3, 13);
        assertFalse(MusicPlayer.musicEnabled);
        tapPart(3, 15);
        frames(5);
        assertEquals(0x263238, pixel(190, 100));
        tapPart(6, 3);
        frames(5);
        assertEquals(2, GameCore.scene);
        openMenu();
        tapPart(0, 12);
        // Five steps down and fire reach quit; back cancels the question, and only two fires then
        // end the activity.
        for (int i = 0; i < 5; i++) {
            key(2);
        }
        key(5);
        key(7);
        assertFalse(JLZGActivuty.instance.isFinishing());
        key(5);
        key(5);
        assertTrue(JLZGActivuty.instance.isFinishing());
    }
}
