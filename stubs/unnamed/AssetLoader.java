// Stands in for an image loader library's loader of asset uris, which gets its fetchers from the
// factory. Kind 0 is the only kind passed.
package unnamed;

import android.content.res.AssetManager;

public final class AssetLoader implements Loader {
    public final AssetManager manager;
    public final int kind;
    public final FetcherFactory factory;

    public AssetLoader(AssetManager manager, int kind, FetcherFactory factory) {
        this.manager = manager;
        this.kind = kind;
        this.factory = factory;
    }
}
