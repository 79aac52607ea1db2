package app.game;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.microedition.lcdui.Graphics;

import com.yc.space.core.YCActivity;

/** Draws the UI layouts of assets/layout.txt: each part of a layer is a rectangle with a base look, a pressed look and a word. */
public final class Animator {
    /** frames[layer][part] = {x, y, w, h, base colour, pressed colour}, -1 for no colour; null where a layer has no such part. */
    public static int[][][] frames = new int[23][0][];
    /**
     * The word drawn centred on each part; kept the same length as frames[layer], so both are
     * indexed by the same part number.
     */
    private static String[][] words = new String[23][0];
    public static int scrollX;
    public static int scrollY;
    private static int lastLayer;

    static {
        // The layout is read once, when the class is first used; a missing file or a field that is
        // not a number stops the class from loading.
        try (BufferedReader in = new BufferedReader(new InputStreamReader(YCActivity.instance.getAssets().open("layout.txt"), StandardCharsets.UTF_8))) {
            for (String line; (line = in.readLine()) != null; ) {
                String[] f = line.trim().split("\\s+");
                // Lines with fewer than eight fields, and lines starting with '#', are skipped; a
                // ninth field is the part's word.
                if (f.length < 8 || f[0].startsWith("#")) {
                    continue;
                }
                int layer = Integer.parseInt(f[0]);
                int part = Integer.parseInt(f[1]);
                // Both arrays grow together, so their indexes stay aligned; parts that no line
                // gives stay null. A layer above 22 throws.
                if (frames[layer].length <= part) {
                    frames[layer] = Arrays.copyOf(frames[layer], part + 1);
                    words[layer] = Arrays.copyOf(words[layer], part + 1);
                }
                // For example, "3 1 10 20 100 40 FF0000 -" gives {10, 20, 100, 40, 0xFF0000, -1}.
                frames[layer][part] = new int[]{Integer.parseInt(f[2]), Integer.parseInt(f[3]), Integer.parseInt(f[4]), Integer.parseInt(f[5]), color(f[6]), color(f[7])};
                words[layer][part] = f.length > 8 ? f[8] : null;
            }
        } catch (IOException e) {
            throw new IllegalStateException("layout.txt", e);
        }
    }

    private static int color(String s) {
        // Colours are hex RGB; "-" means no colour.
        return s.equals("-") ? -1 : Integer.parseInt(s, 16);
    }

    private static int[] part(int layer, int part) {
        // A part number out of range gives null instead of throwing; the layer is not
        // range-checked.
        return part >= 0 && part < frames[layer].length ? frames[layer][part] : null;
    }

    public static short[] getRect(int layer, int part) {
        int[] p = part(layer, part);
        // A missing part gives the rectangle {0, 0, 0, 0}, so hit tests on it never match.
        return p == null ? new short[4] : new short[]{(short) p[0], (short) p[1], (short) p[2], (short) p[3]};
    }

    public static void reset() {
        scrollX = 0;
        scrollY = 0;
    }

    /** A part's base look; parts without one are not drawn. */
    public static void drawFrame(Graphics g, int layer, int part) {
        // Remembered so that drawMarker can find the part in the same layer.
        lastLayer = layer;
        int[] p = part(layer, part);
        if (p != null && p[4] != -1) {
            fill(g, p, p[4], words[layer][part]);
        }
    }

    /** A part's highlighted or pressed look: a frame round a part that has neither base look nor word, else filled. */
    public static void drawPart(Graphics g, int layer, int part) {
        int[] p = part(layer, part);
        if (p == null || p[5] == -1) {
            return;
        }
        if (p[4] == -1 && words[layer][part] == null) {
            g.setColor(p[5]);
            for (int i = 0; i < 3; i++) {
                // Three outlines, each inset one more pixel, make a 3-pixel border just inside the
                // part; drawRect with width w - 1 covers w pixels.
                g.drawRect(p[0] - scrollX + i, p[1] - scrollY + i, p[2] - 1 - 2 * i, p[3] - 1 - 2 * i);
            }
        } else {
            fill(g, p, p[5], words[layer][part]);
        }
    }

    private static void fill(Graphics g, int[] p, int color, String word) {
        g.setColor(color);
        g.fillRect(p[0] - scrollX, p[1] - scrollY, p[2], p[3]);
        if (word != null) {
            // dark words on light colours, light words on dark ones
            g.setColor(((color >> 16 & 255) * 299 + (color >> 8 & 255) * 587 + (color & 255) * 114) / 1000 > 140 ? 0 : 0xFFFFFF);
            g.setFont(TextFont.font);
            g.drawString(word, p[0] - scrollX + p[2] / 2, p[1] - scrollY + p[3] / 2, Graphics.HCENTER | Graphics.VCENTER);
        }
    }

    /**
     * Writes text in a part, wrapped to its width and at each '&': anchor 20 from its top left, 17 centred
     * under its top; shadow -1 writes it plain, any other value with Tooltip's shadow; these layouts have no use for extra.
     */
    public static void drawText(Graphics g, String text, int layer, int part, int anchor, int color, int shadow, int extra) {
        short[] r = getRect(layer, part);
        String[] lines = GameUtil.wrapText(text, r[2]);
        // Only the HCENTER bit is tested: 17 is HCENTER | TOP, and 20 is TOP | LEFT.
        int x = (anchor & Graphics.HCENTER) != 0 ? r[0] + r[2] / 2 : r[0];
        g.setFont(TextFont.font);
        for (int i = 0; i < lines.length; i++) {
            // Lines stack one font height apart, down from the part's top; nothing clips text that
            // is taller than the part.
            int y = r[1] + i * TextFont.font.getHeight();
            if (shadow != -1) {
                Tooltip.drawText(g, lines[i], x, y, anchor, color);
            } else {
                g.setColor(color);
                g.drawString(lines[i], x, y, anchor);
            }
        }
    }

    /** Marks a part of the layer last drawn as locked: a red corner with a word. */
    public static void drawMarker(Graphics g, int part) {
        int[] p = part(lastLayer, part);
        if (p != null) {
            g.setColor(0xC62828);
            // A 26-pixel square in the part's top-right corner, with the word centred in it.
            g.fillRect(p[0] + p[2] - 26, p[1], 26, 26);
            g.setColor(0xFFFFFF);
            g.drawString("锁", p[0] + p[2] - 13, p[1] + 13, Graphics.HCENTER | Graphics.VCENTER);
        }
    }
}
