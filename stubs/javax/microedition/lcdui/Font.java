/* Stand-in for the J2ME runtime's Font: the device font, which the host sets up. */
package javax.microedition.lcdui;

public abstract class Font {
    private static Font defaultFont;

    protected Font() {
        if (defaultFont == null) {
            defaultFont = this;
        }
    }

    /**
     * Null until a first Font is made, unlike MIDP, which always has one.
     */
    public static Font getDefaultFont() {
        return defaultFont;
    }

    public abstract int getHeight();

    public abstract int stringWidth(String s);
}
