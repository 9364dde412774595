package unnamed;

import android.media.ExifInterface;

import java.io.IOException;

/** The EXIF metadata of an image file. */
public final class ImageMetadata extends ExifInterface {
    public ImageMetadata(String path) throws IOException {
        super(path);
    }
}
