// Stands in for an image loader library's fetcher of an asset by path; nothing fetches through it
// here. Kind 1 is the only kind passed.
package unnamed;

import android.content.res.AssetManager;

public final class AssetFetcher implements Fetcher {
    public AssetFetcher(AssetManager manager, String path, int kind) {
    }
}
