// Stands in for an image loader library's query of the thumbnail of a media item.
package unnamed;

import android.database.Cursor;
import android.net.Uri;

public interface ThumbnailQuery {
    Cursor query(Uri uri);
}
