/* Stand-in for the J2ME runtime's Display: hands the Canvas to show to the host, which paints it. */
package javax.microedition.lcdui;

import java.util.function.Consumer;

import javax.microedition.midlet.MIDlet;

public class Display {
    /** The host's screen: shows and paints the Canvas it is given. */
    public static Consumer<Canvas> host;
    private static final Display display = new Display();

    /**
     * The midlet argument is ignored; every call gives the same Display.
     */
    public static Display getDisplay(MIDlet midlet) {
        return display;
    }

    public void setCurrent(Canvas canvas) {
        host.accept(canvas);
    }
}
