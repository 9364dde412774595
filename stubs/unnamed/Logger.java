// Stands in for the renamed camera-framework logger (CameraX Logger): hands on to android.util.Log.
package unnamed;

import android.util.Log;

public final class Logger {
    private Logger() {
    }

    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }
}
