// Stands in for the media library's MediaFormat helpers; hands on to android.media.MediaFormat.
package unnamed;

import android.media.MediaFormat;

public final class MediaFormats {
    private MediaFormats() {
    }

    /** The key's value, stored as an integer or a float, or [fallback] when absent. */
    public static float getFloat(MediaFormat format, String key, float fallback) {
        Number value = format.getNumber(key);
        return value == null ? fallback : value.floatValue();
    }

    public static TrackFormat toTrackFormat(MediaFormat format) {
        return new TrackFormat(format.getString(MediaFormat.KEY_MIME), format);
    }
}
