// Stands in for an image loader library's fetcher of an asset by path. Kind 1 is the only kind
// passed.
package unnamed;

import android.content.res.AssetManager;

public final class AssetFetcher implements Fetcher {
    public final AssetManager manager;
    public final String path;
    public final int kind;

    public AssetFetcher(AssetManager manager, String path, int kind) {
        this.manager = manager;
        this.path = path;
        this.kind = kind;
    }
}
