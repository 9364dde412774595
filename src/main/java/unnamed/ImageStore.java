package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;

/** Opens the images that the scanner reads and saves the ones it makes. */
public final class ImageStore {
    public final Context context;

    public ImageStore(Context context) {
        this.context = context;
    }

    /** Opens a path or a file:// URI. */
    public static SourceImage open(String pathOrUri) throws InvalidImageException {
        String path = pathOrUri.startsWith("file:") ? Uri.parse(pathOrUri).getPath() : pathOrUri;
        return new SourceImage(new File(path));
    }

    /** Saves the bitmap as a JPEG under the cache dir's doc-scanner folder and gives its file:// URI. */
    public String save(Bitmap bitmap) {
        try {
            File dir = new File(context.getCacheDir(), "doc-scanner");
            dir.mkdirs();
            File file = File.createTempFile("scan-", ".jpg", dir);
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
            }
            return Uri.fromFile(file).toString();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
