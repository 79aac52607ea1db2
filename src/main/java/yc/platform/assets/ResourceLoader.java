package yc.platform.assets;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import com.yc.space.core.YCActivity;

/** Reads the game's pictures from the app's assets. */
public final class ResourceLoader {
    /** The picture assets/name.png, or null when there is none. */
    public static Bitmap loadBitmap(String name) {
        // The extension is added here, so pass names without .png.
        try (InputStream in = YCActivity.instance.getAssets().open(name + ".png")) {
            // decodeStream also gives null for a file it cannot decode.
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }
}
