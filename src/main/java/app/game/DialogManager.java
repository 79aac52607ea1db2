package app.game;

/** The in-game messages over the scene. */
public final class DialogManager {
    /** Closes whatever message is open. */
    public static void reset() {
        GameCore.popupContent = null;
        // Also stops the tip panel that GameCore draws over every scene.
        GameCore.showTip = false;
    }
}
