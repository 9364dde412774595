// Stands in for an image loader library's loader of asset uris; nothing loads through it here.
// Kind 0 is the only kind passed.
package unnamed;

import android.content.res.AssetManager;

public final class AssetLoader implements Loader {
    public AssetLoader(AssetManager manager, int kind, FetcherFactory factory) {
    }
}
