// Stands in for a fetch library's cached response: the uri and headers it was fetched with and
// when it was stored.
package unnamed;

import android.net.Uri;

import java.util.Date;
import java.util.Map;

public final class CachedEntry {
    public final Uri uri;
    public final Map headers;
    public final Date timestamp;

    public CachedEntry(Uri uri, Map headers, Date timestamp) {
        this.uri = uri;
        this.headers = headers;
        this.timestamp = timestamp;
    }
}
