package unnamed;

import android.graphics.Bitmap;
import android.graphics.Rect;

/** A region decoded by SourceImage.decodeRegion: the upright bitmap, its bounds in the upright image, its sample size. */
public final class RegionResult {
    public final Bitmap bitmap;
    public final Rect bounds;
    public final int sampleSize;

    public RegionResult(Bitmap bitmap, Rect bounds, int sampleSize) {
        this.bitmap = bitmap;
        this.bounds = bounds;
        this.sampleSize = sampleSize;
    }
}
