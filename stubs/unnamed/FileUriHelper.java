// Stands in for the renamed androidx.core FileProvider.getUriForFile: the Uri under which another
// app reaches a file of this app. Without a provider here, it is the file's own Uri.
package unnamed;

import android.content.Context;
import android.net.Uri;

import java.io.File;

public final class FileUriHelper {
    public static Uri getUriForFile(Context context, File file) {
        return Uri.fromFile(file);
    }
}
