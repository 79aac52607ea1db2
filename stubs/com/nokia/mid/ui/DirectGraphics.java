/* Stand-in for the Nokia UI API's DirectGraphics: polygons filled in an ARGB colour. */
package com.nokia.mid.ui;

import android.graphics.Paint;
import android.graphics.Path;

import com.yc.space.plugin.graphics.CanvasGraphics;

public class DirectGraphics {
    private final CanvasGraphics g;

    DirectGraphics(CanvasGraphics g) {
        this.g = g;
    }

    public void fillPolygon(int[] xs, int xOffset, int[] ys, int yOffset, int n, int argb) {
        Path path = new Path();
        path.moveTo(xs[xOffset], ys[yOffset]);
        for (int i = 1; i < n; i++) {
            path.lineTo(xs[xOffset + i], ys[yOffset + i]);
        }
        Paint paint = new Paint();
        paint.setColor(argb);
        g.canvas.drawPath(path, paint);
    }
}
