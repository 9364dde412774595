// Stands in for the renamed androidx.core FileProvider.getUriForFile: the content Uri under which
// another app (the camera) reaches a file in this app's cache directory.
package unnamed;

import android.content.Context;
import android.net.Uri;

import java.io.File;

public final class FileUriHelper {
    public static Uri getUriForFile(Context context, File file) {
        String relative = context.getCacheDir().toURI().relativize(file.toURI()).getPath();
        return new Uri.Builder().scheme("content").authority(context.getPackageName() + ".fileprovider")
                .appendPath("cache").appendEncodedPath(relative).build();
    }
}
