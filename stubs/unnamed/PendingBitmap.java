// Stands in for the Future<Bitmap> that an image loader gives back; completed by the loader.
package unnamed;

import android.graphics.Bitmap;

import java.util.concurrent.CompletableFuture;

public class PendingBitmap extends CompletableFuture<Bitmap> {
}
