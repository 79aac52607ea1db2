package app.game;

/** Whether a game is being played: set on entering play, cleared on the way back to the title. */
public final class Battle {
    /**
     * Set by GameCore.setScene when play is entered from scene 1 or 2.
     */
    public static boolean active;
}
