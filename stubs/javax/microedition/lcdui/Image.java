/* Stand-in for the J2ME runtime's Image: a picture of some size; the host's BitmapImage holds its pixels. */
package javax.microedition.lcdui;

public abstract class Image {
    public abstract int getWidth();

    public abstract int getHeight();
}
