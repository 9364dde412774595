package unnamed;

import android.util.Log;

/** Warnings for the app's developer, in the log. */
public final class DevWarnings {
    private DevWarnings() {
    }

    public static void warn(String message) {
        Log.w("DocScanner", message);
    }
}
