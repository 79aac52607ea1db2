package app.game;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/** The game's MIDlet: puts the GameCore canvas on the display and starts its frames. */
public final class CMIDlet extends MIDlet {
    /**
     * The running canvas; GameCore.quit stops its frames through this field.
     */
    public static GameCore display;

    @Override
    public void startApp() {
        if (display != null) {
            // a new start of the app takes over from the canvas of the one before
            display.stop();
        }
        // The constructor loads resources and enters the title scene before the canvas is shown.
        display = new GameCore();
        Display.getDisplay(this).setCurrent(display);
        display.start();
    }
}
