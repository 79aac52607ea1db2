package app.game;

import javax.microedition.lcdui.Graphics;

/** A line of text with a dark shadow, readable over any picture. */
public final class Tooltip {
    public static void drawText(Graphics g, String s, int x, int y, int anchor, int color) {
        g.setFont(TextFont.font);
        // The black copy, one pixel down and right, is drawn first so the coloured text lands on
        // top.
        g.setColor(0);
        g.drawString(s, x + 1, y + 1, anchor);
        g.setColor(color);
        g.drawString(s, x, y, anchor);
    }
}
