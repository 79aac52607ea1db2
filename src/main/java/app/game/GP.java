package app.game;

/** The key bits pressed since the last frame: 1 up, 2 down, 4 left, 8 right, 16 fire, 64/4096/256/1024 keys 2/8/4/6, 65536 or 262144 confirm, 131072 back. */
public final class GP {
    /**
     * Bits are added by GameCore.keyPressed and cleared after each frame's update.
     */
    static int keys;

    public static boolean isPressed(int mask) {
        // True if any bit of mask is pressed, so one mask can match several keys.
        return (keys & mask) != 0;
    }

    public static void clear() {
        keys = 0;
    }

    public static boolean hasInput() {
        return keys != 0;
    }
}
