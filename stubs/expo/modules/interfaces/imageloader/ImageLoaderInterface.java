// Stands in for expo-modules-core's image loader interface, which the app registers in the app
// context: loads the bitmap at a URL.
package expo.modules.interfaces.imageloader;

import unnamed.PendingBitmap;

public interface ImageLoaderInterface {
    /** Starts loading the bitmap at [url]; the result completes when it is decoded. */
    PendingBitmap c(String url);
}
