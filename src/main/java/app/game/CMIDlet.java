package app.game;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/** The game's MIDlet: puts the GameCore canvas on the display and starts its frames. */
public final class CMIDlet extends MIDlet {
    public static GameCore display;

    @Override
    public void startApp() {
        display = new GameCore();
        Display.getDisplay(this).setCurrent(display);
        display.start();
    }
}
