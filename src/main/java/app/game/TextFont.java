package app.game;

import javax.microedition.lcdui.Font;

/** The font the game's text is written in. */
public final class TextFont {
    public static Font font = Font.getDefaultFont();
    /**
     * Read once when the class loads; reassigning font later leaves this stale.
     */
    public static int lineHeight = font.getHeight();
}
