/* Stand-in for the maker's J2ME layer: the J2ME Graphics and Font carried out on an android Canvas and Paint. */
package com.yc.space.plugin.graphics;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import com.yc.space.plugin.graphics.image.BitmapImage;

public class CanvasGraphics extends Graphics {
    public final Canvas canvas;
    private final Paint paint = new Paint();
    private PaintFont font = (PaintFont) Font.getDefaultFont();
    private final int base;

    public CanvasGraphics(Canvas canvas) {
        this.canvas = canvas;
        base = canvas.save();
    }

    /** The device's font at one pixel size. */
    public static class PaintFont extends Font {
        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        public PaintFont(int size) {
            paint.setTextSize(size);
        }

        @Override
        public int getHeight() {
            return paint.getFontMetricsInt(null);
        }

        @Override
        public int stringWidth(String s) {
            return (int) paint.measureText(s);
        }
    }

    @Override
    public void setColor(int rgb) {
        paint.setColor(0xFF000000 | rgb);
    }

    @Override
    public void setFont(Font font) {
        this.font = (PaintFont) font;
    }

    @Override
    public void setClip(int x, int y, int w, int h) {
        canvas.restoreToCount(base);
        canvas.save();
        canvas.clipRect(x, y, x + w, y + h);
    }

    @Override
    public void fillRect(int x, int y, int w, int h) {
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRect(x, y, x + w, y + h, paint);
    }

    @Override
    public void drawRect(int x, int y, int w, int h) {
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawRect(x, y, x + w, y + h, paint);
    }

    @Override
    public void drawLine(int x1, int y1, int x2, int y2) {
        canvas.drawLine(x1, y1, x2, y2, paint);
    }

    @Override
    public void drawString(String s, int x, int y, int anchor) {
        Paint.FontMetricsInt m = font.paint.getFontMetricsInt();
        x -= (anchor & HCENTER) != 0 ? font.stringWidth(s) / 2 : (anchor & RIGHT) != 0 ? font.stringWidth(s) : 0;
        // A VCENTER anchor is centred here, where J2ME's drawString throws
        // IllegalArgumentException for it.
        y -= (anchor & BOTTOM) != 0 ? m.descent : (anchor & VCENTER) != 0 ? (m.ascent + m.descent) / 2 : (anchor & BASELINE) != 0 ? 0 : m.ascent;
        font.paint.setColor(paint.getColor());
        canvas.drawText(s, x, y, font.paint);
    }

    @Override
    public void drawRegion(Image img, int sx, int sy, int w, int h, int transform, int x, int y, int anchor) {
        x -= (anchor & HCENTER) != 0 ? w / 2 : (anchor & RIGHT) != 0 ? w : 0;
        y -= (anchor & VCENTER) != 0 ? h / 2 : (anchor & BOTTOM) != 0 ? h : 0;
        canvas.save();
        // Only transform 3, J2ME's TRANS_ROT180, is carried out; other values draw the region
        // unturned, where J2ME mirrors or turns for the rest and throws on unknown ones.
        if (transform == 3) {
            canvas.rotate(180, x + w / 2f, y + h / 2f);
        }
        canvas.drawBitmap(((BitmapImage) img).bitmap, new Rect(sx, sy, sx + w, sy + h), new Rect(x, y, x + w, y + h), null);
        canvas.restore();
    }
}
