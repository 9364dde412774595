// Stands in for an image loader library's factory of asset data fetchers.
package unnamed;

import android.content.res.AssetManager;

public interface FetcherFactory {
    Fetcher buildFetcher(AssetManager manager, String path);
}
