// Stands in for the renamed androidx.core Uri.toFile(): the File of a file:// URI.
package unnamed;

import android.net.Uri;

import java.io.File;

public final class UriFiles {
    private UriFiles() {
    }

    public static File toFile(Uri uri) {
        if (!"file".equals(uri.getScheme())) {
            throw new IllegalArgumentException("Uri lacks 'file' scheme: " + uri);
        }
        return new File(uri.getPath());
    }
}
