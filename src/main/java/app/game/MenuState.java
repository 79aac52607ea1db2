package app.game;

/** Whether the title menu has been set up. */
public final class MenuState {
    /**
     * Starts false and stays as last set; this class never resets it.
     */
    public static boolean active;
}
