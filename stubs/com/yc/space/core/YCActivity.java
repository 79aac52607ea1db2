/* Stand-in for the maker's J2ME host activity: shows the current Canvas scaled from 800 x 480 and hands on touches and keys. */
package com.yc.space.core;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;

import com.yc.space.plugin.graphics.CanvasGraphics;

public class YCActivity extends Activity {
    public static YCActivity instance;
    /** The 800 x 480 picture that the current Canvas last painted. */
    public final Bitmap screen = Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888);
    private Canvas current;
    private View view;

    /** Android keys and the codes the Canvas gets for them: up, down, left, right, fire, left soft, right soft. */
    private static final int[] KEYS = {KeyEvent.KEYCODE_DPAD_UP, 1, KeyEvent.KEYCODE_DPAD_DOWN, 2, KeyEvent.KEYCODE_DPAD_LEFT, 3,
            KeyEvent.KEYCODE_DPAD_RIGHT, 4, KeyEvent.KEYCODE_DPAD_CENTER, 5, KeyEvent.KEYCODE_ENTER, 5,
            KeyEvent.KEYCODE_MENU, 6, KeyEvent.KEYCODE_BACK, 7};

    @Override
    protected void onCreate(Bundle state) {
        super.onCreate(state);
        instance = this;
        if (Font.getDefaultFont() == null) {
            new CanvasGraphics.PaintFont(28);
        }
        Display.host = this::show;
        view = new Screen(this);
        setContentView(view);
    }

    /** Makes canvas the current one and paints it on the screen. */
    private void show(Canvas canvas) {
        current = canvas;
        canvas.paintOn(new CanvasGraphics(new android.graphics.Canvas(screen)));
        view.invalidate();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        for (int i = 0; i < KEYS.length; i += 2) {
            if (KEYS[i] == keyCode && current != null) {
                current.keyPressed(KEYS[i + 1]);
                return true;
            }
        }
        if (keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9 && current != null) {
            current.keyPressed('0' + keyCode - KeyEvent.KEYCODE_0);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private final class Screen extends View {
        Screen(Context context) {
            super(context);
        }

        @Override
        protected void onDraw(android.graphics.Canvas canvas) {
            if (current != null) {
                canvas.drawBitmap(screen, null, new Rect(0, 0, getWidth(), getHeight()), null);
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent e) {
            int action = e.getActionMasked();
            if (current == null || getWidth() == 0 || getHeight() == 0 || action > MotionEvent.ACTION_MOVE) {
                return false;
            }
            current.touch(action == MotionEvent.ACTION_DOWN ? 0 : action == MotionEvent.ACTION_MOVE ? 1 : 2,
                    (int) (e.getX() * current.getWidth() / getWidth()), (int) (e.getY() * current.getHeight() / getHeight()));
            return true;
        }
    }
}
