/* Stand-in for the maker's J2ME layer: an Image over an android Bitmap. */
package com.yc.space.plugin.graphics.image;

import android.graphics.Bitmap;

import javax.microedition.lcdui.Image;

public class BitmapImage extends Image {
    public final Bitmap bitmap;

    public BitmapImage(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    @Override
    public int getWidth() {
        return bitmap.getWidth();
    }

    @Override
    public int getHeight() {
        return bitmap.getHeight();
    }
}
