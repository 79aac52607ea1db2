package app.game;

import android.content.Context;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;

import com.yc.space.core.YCActivity;

import yc.shop.PurchaseRewards;

/** The saved game: one record in the app's own storage, holding the hero, the progress and what was bought. */
public final class RecordStore {
    /**
     * The file name in the app's private storage; changing it leaves existing saves unread.
     */
    public static final String NAME = "RMS_SUN_SMS";
    /** The record's bytes as last written or read: the hero's level first, then the potions. */
    public static byte[] data = new byte[512];
    private static ByteBuffer buffer;
    private static boolean saving;

    /** Writes the game as it is now into data, and data onto the device under name. */
    public static void save(String name, byte[] data) {
        // Each value takes four big-endian bytes; the record must fit in data, or putInt throws
        // BufferOverflowException.
        buffer = ByteBuffer.wrap(data);
        saving = true;
        transfer();
        // The whole array is written, tail included; MODE_PRIVATE replaces any earlier file.
        try (OutputStream out = YCActivity.instance.openFileOutput(name, Context.MODE_PRIVATE)) {
            out.write(data);
        } catch (IOException e) {
            throw new IllegalStateException(name, e);
        }
    }

    /** Reads the record called name into data; false when there is none. */
    public static boolean load(String name, byte[] data) {
        try (DataInputStream in = new DataInputStream(YCActivity.instance.openFileInput(name))) {
            // A file shorter than data fails with EOFException, and that counts as no save.
            in.readFully(data);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** Puts the game that data holds in place. */
    public static void restore(byte[] data) {
        buffer = ByteBuffer.wrap(data);
        saving = false;
        transfer();
        // Applies the loaded weapon slot to the sprite, whose variants are not stored.
        GameCore.players[0].upgrade(GameCore.players[0].slot);
    }

    private static int io(int value) {
        if (saving) {
            buffer.putInt(value);
            return value;
        }
        // Saving and loading share transfer, so its order is the record format; changing the order
        // or count of fields breaks saves made before.
        return buffer.getInt();
    }

    private static boolean io(boolean value) {
        // Any stored value other than 1 reads as false.
        return io(value ? 1 : 0) == 1;
    }

    private static void transfer() {
        Player hero = GameCore.players[0];
        // Level and potions come before the other stats so that they sit at offsets 0 and 4; the
        // stats loop then starts at 1 to skip the level.
        hero.stats[0] = io(hero.stats[0]);
        GameCore.potionCount = io(GameCore.potionCount);
        for (int i = 1; i < hero.stats.length; i++) {
            hero.stats[i] = io(hero.stats[i]);
        }
        for (int i = 0; i < hero.skillLevels.length; i++) {
            hero.skillLevels[i] = (short) io(hero.skillLevels[i]);
        }
        for (SkillEntry skill : hero.skills) {
            skill.level = (short) io(skill.level);
        }
        hero.slot = io(hero.slot);
        hero.x = io(hero.x);
        hero.y = io(hero.y);
        GameCore.map = io(GameCore.map);
        for (int i = 0; i < GameCore.progressFlags.length; i++) {
            GameCore.progressFlags[i] = io(GameCore.progressFlags[i]);
        }
        for (int i = 0; i < MenuScreen2.lockedFlags.length; i++) {
            MenuScreen2.lockedFlags[i] = io(MenuScreen2.lockedFlags[i]);
        }
        Player.fullVersion = io(Player.fullVersion);
        Player.allUnlocked = io(Player.allUnlocked);
        PurchaseRewards.doubleAttack = io(PurchaseRewards.doubleAttack);
        for (MenuItem quest : MenuItem.items) {
            quest.state = io(quest.state);
        }
    }
}
