/* Stand-in for the J2ME runtime's Graphics: the drawing calls the game makes; the host's CanvasGraphics carries them out. */
package javax.microedition.lcdui;

public abstract class Graphics {
    public static final int HCENTER = 1, VCENTER = 2, LEFT = 4, RIGHT = 8, TOP = 16, BOTTOM = 32, BASELINE = 64;

    public abstract void setColor(int rgb);

    public abstract void setFont(Font font);

    public abstract void setClip(int x, int y, int w, int h);

    public abstract void fillRect(int x, int y, int w, int h);

    public abstract void drawRect(int x, int y, int w, int h);

    public abstract void drawLine(int x1, int y1, int x2, int y2);

    public abstract void drawString(String s, int x, int y, int anchor);

    public void drawImage(Image img, int x, int y, int anchor) {
        // No anchor check here; MIDP throws IllegalArgumentException for a BASELINE anchor.
        drawRegion(img, 0, 0, img.getWidth(), img.getHeight(), 0, x, y, anchor);
    }

    /** transform 0 draws the region as it is, 3 turned by 180 degrees. */
    public abstract void drawRegion(Image img, int sx, int sy, int w, int h, int transform, int x, int y, int anchor);
}
