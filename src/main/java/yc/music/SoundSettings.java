package yc.music;

import android.content.Context;
import android.content.SharedPreferences;

import com.yc.space.core.YCActivity;

/** Keeps the player's sound choice on the device, so the next start begins with it. */
public final class SoundSettings {
    private static SharedPreferences preferences() {
        // Needs YCActivity.instance set, so call this only once the activity exists.
        return YCActivity.instance.getSharedPreferences("sound", Context.MODE_PRIVATE);
    }

    public static void setEnabled(boolean enabled) {
        // apply writes to disk in the background; isEnabled sees the new value at once.
        preferences().edit().putBoolean("enabled", enabled).apply();
    }

    public static boolean isEnabled() {
        return preferences().getBoolean("enabled", true);
    }
}
