// Stands in for an image manipulation library's step that turns one bitmap into another.
package unnamed;

import android.graphics.Bitmap;

public interface BitmapTransformer {
    Bitmap transform(Bitmap bitmap) throws TransformException;
}
