// Stands in for a fetch library's request: the uri and the headers to send.
package unnamed;

import android.net.Uri;

import java.util.Map;

public final class RequestSpec {
    public final Uri uri;
    public final Map headers;

    public RequestSpec(Uri uri, Map headers) {
        this.uri = uri;
        this.headers = headers;
    }
}
