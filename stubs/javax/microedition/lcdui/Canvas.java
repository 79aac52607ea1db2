/* Stand-in for the J2ME runtime's Canvas: an 800 x 480 screen that the host paints and hands touches to. */
package javax.microedition.lcdui;

public abstract class Canvas {
    protected abstract void paint(Graphics g);

    public void keyPressed(int code) {
    }

    protected void pointerPressed(int x, int y) {
    }

    protected void pointerDragged(int x, int y) {
    }

    protected void pointerReleased(int x, int y) {
    }

    public int getWidth() {
        return 800;
    }

    public int getHeight() {
        return 480;
    }

    /** Has the host paint the next picture at once. */
    public void repaint() {
        // Paints at once here, unlike MIDP, which only queues a repaint for later.
        Display.host.accept(this);
    }

    /** The host paints the canvas on its screen. */
    public final void paintOn(Graphics g) {
        paint(g);
    }

    /** The host hands on a touch: 0 down, 1 move, 2 up, in screen coordinates. */
    public final void touch(int action, int x, int y) {
        if (action == 0) {
            pointerPressed(x, y);
        } else if (action == 1) {
            pointerDragged(x, y);
        } else {
            pointerReleased(x, y);
        }
    }
}
