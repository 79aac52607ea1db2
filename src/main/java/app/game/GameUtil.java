package app.game;

import android.graphics.Bitmap;

import com.nokia.mid.ui.DirectUtils;
import com.yc.space.plugin.graphics.image.BitmapImage;

import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import yc.platform.assets.ResourceLoader;

/** Pictures, hit tests and text for every screen. */
public final class GameUtil {
    /** Pictures loaded through loadCachedImage, kept until the screen that uses them is left. */
    public static Hashtable<String, Image> cachedData;

    /** The picture assets/name.png, or null when there is none. */
    public static Image loadImage(String name) {
        Bitmap bitmap = ResourceLoader.loadBitmap(name);
        return bitmap == null ? null : new BitmapImage(bitmap);
    }

    /** current when it is loaded already, else the picture from the cache or the assets. */
    public static Image loadCachedImage(String name, Image current) {
        // An image that is already loaded is returned as it is, so callers can pass their own
        // field and load it lazily.
        if (current != null) {
            return current;
        }
        if (cachedData == null) {
            cachedData = new Hashtable<>();
        }
        Image image = cachedData.get(name);
        // A failed load is not cached, so it is tried again on the next call.
        if (image == null && (image = loadImage(name)) != null) {
            cachedData.put(name, image);
        }
        return image;
    }

    /** Whether (px, py) lies in the rectangle from corner (x1, y1) up to, not on, corner (x2, y2). */
    public static boolean pointInRect(int px, int py, int x1, int y1, int x2, int y2) {
        // Half-open: for corners (0, 0) and (10, 10), the point (9, 9) is inside and (10, 10) is
        // not.
        return px >= x1 && px < x2 && py >= y1 && py < y2;
    }

    /** The lines of s: a new line at each '&' and wherever the next character would pass width. */
    public static String[] wrapText(String s, int width) {
        Vector<String> lines = new Vector<>();
        // The -1 limit keeps trailing empty parts, so "a&" gives two lines, the second one empty.
        for (String paragraph : s.split("&", -1)) {
            int start = 0;
            for (int end = 1; end <= paragraph.length(); end++) {
                // Each line keeps at least one character, even when a single character is wider
                // than width.
                if (end - start > 1 && TextFont.font.stringWidth(paragraph.substring(start, end)) > width) {
                    lines.addElement(paragraph.substring(start, end - 1));
                    start = end - 1;
                }
            }
            lines.addElement(paragraph.substring(start));
        }
        return lines.toArray(new String[0]);
    }

    /** Writes s from y down in the box {-1, x, y, w, h}, wrapped to its width; returns the text's height. */
    public static int drawWrappedText(Graphics g, String s, int y, short[] box, int color) {
        // box[3] is the width and box[1] the x; box[0] and box[2] are not read.
        String[] lines = wrapText(s, box[3]);
        g.setFont(TextFont.font);
        g.setColor(color);
        for (int i = 0; i < lines.length; i++) {
            g.drawString(lines[i], box[1], y + i * TextFont.font.getHeight(), Graphics.TOP | Graphics.LEFT);
        }
        return lines.length * TextFont.font.getHeight();
    }

    /** Fills the screen's band from y, h high, in an ARGB colour. */
    public static void fillTranslucent(Graphics g, int y, int h, int argb) {
        // DirectGraphics takes the colour as ARGB, so its alpha blends the band over what is
        // already drawn.
        DirectUtils.getDirectGraphics(g).fillPolygon(new int[]{0, 800, 800, 0}, 0, new int[]{y, y, y + h, y + h}, 0, 4, argb);
    }
}
