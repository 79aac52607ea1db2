/* Stand-in for the Nokia UI API's DirectUtils: hands out the DirectGraphics of a Graphics. */
package com.nokia.mid.ui;

import javax.microedition.lcdui.Graphics;

import com.yc.space.plugin.graphics.CanvasGraphics;

public class DirectUtils {
    public static DirectGraphics getDirectGraphics(Graphics g) {
        // Throws unless g is a CanvasGraphics; Nokia's accepts any Graphics.
        return new DirectGraphics((CanvasGraphics) g);
    }
}
