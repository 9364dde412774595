// Stands in for the media library's format of a track: its MIME type and the MediaFormat.
package unnamed;

import android.media.MediaFormat;

public final class TrackFormat {
    public final String mimeType;
    public final MediaFormat format;

    public TrackFormat(String mimeType, MediaFormat format) {
        this.mimeType = mimeType;
        this.format = format;
    }
}
