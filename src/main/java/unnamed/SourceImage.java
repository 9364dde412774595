package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.ExifInterface;

import java.io.File;
import java.io.IOException;

/**
 * An image file opened by ImageStore: its upright size and EXIF orientation are read at open,
 * its pixels on demand, whole (sampled) or by region. Release it when done.
 */
public final class SourceImage {
    // Quarter turns clockwise that make each EXIF orientation (1..8) upright, and whether the
    // stored image is mirrored as well.
    private static final int[] DEGREES = {0, 0, 0, 180, 180, 90, 90, 270, 270};
    private static final boolean[] FLIPPED = {false, false, true, false, true, true, false, true, false};

    public final File file;
    /** The EXIF orientation tag, 1 (upright) to 8, as the native calls take it. */
    public final int orientation;
    /** Size of the upright image: the stored size, sides swapped for a quarter turn. */
    public final int width;
    public final int height;
    private final int storedWidth;
    private final int storedHeight;

    private int regionLeft;
    private int regionTop;
    private int regionSample = 1;
    private BitmapRegionDecoder regionDecoder;

    /** Maps a point of the upright image into the bitmap of the last decodeRegion. */
    public final PointMapper pointMapper = (x, y) -> new PointF((x - regionLeft) / regionSample, (y - regionTop) / regionSample);

    public interface PointMapper {
        PointF map(float x, float y);
    }

    SourceImage(File file) throws InvalidImageException {
        this.file = file;
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            throw new InvalidImageException();
        }
        int tag;
        try {
            tag = new ImageMetadata(file.getPath()).getAttributeInt(ExifInterface.TAG_ORIENTATION, 1);
        } catch (IOException e) {
            // Unreadable metadata counts as upright.
            tag = 1;
        }
        orientation = tag < 1 || tag > 8 ? 1 : tag;
        storedWidth = bounds.outWidth;
        storedHeight = bounds.outHeight;
        boolean turned = DEGREES[orientation] % 180 != 0;
        width = turned ? storedHeight : storedWidth;
        height = turned ? storedWidth : storedHeight;
    }

    // Raises the sample size until the decoded pixels fit in a quarter of the heap.
    public static int adjustSampleSize(int sampleSize, int width, int height, DecodeHook hook) {
        long budget = Runtime.getRuntime().maxMemory() / 4;
        int sample = sampleSize;
        while ((long) (width / sample) * (height / sample) * 4 > budget) {
            sample *= 2;
        }
        if (sample != sampleSize) {
            hook.sampledDown(sampleSize, sample);
        }
        return sample;
    }

    /** Decodes the whole image at the sample size, stored as it is or turned upright. */
    public Bitmap decode(boolean upright, int sampleSize, DecodeHook hook) throws InvalidImageException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = hook == null ? sampleSize : adjustSampleSize(sampleSize, width, height, hook);
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath(), options);
        if (bitmap == null) {
            throw new InvalidImageException();
        }
        return upright ? turnUpright(bitmap) : bitmap;
    }

    /**
     * Decodes the upright region bounds, upright, with the largest power-of-two sample size that
     * keeps its longer side at least limit px; pointMapper then maps into this bitmap.
     */
    public RegionResult decodeRegion(Rect bounds, int limit, DecodeHook hook) throws InvalidImageException {
        int sample = 1;
        while (Math.max(bounds.width(), bounds.height()) / (sample * 2) >= limit) {
            sample *= 2;
        }
        sample = adjustSampleSize(sample, bounds.width(), bounds.height(), hook);
        // The matrix that turns the stored image upright, moved back to the origin; its inverse
        // takes the region into stored pixels.
        Matrix toUpright = uprightMatrix();
        RectF full = new RectF(0, 0, storedWidth, storedHeight);
        toUpright.mapRect(full);
        toUpright.postTranslate(-full.left, -full.top);
        Matrix toStored = new Matrix();
        toUpright.invert(toStored);
        RectF stored = new RectF(bounds);
        toStored.mapRect(stored);
        Rect storedBounds = new Rect();
        stored.round(storedBounds);
        try {
            if (regionDecoder == null) {
                regionDecoder = BitmapRegionDecoder.newInstance(file.getPath());
            }
        } catch (IOException e) {
            throw new InvalidImageException();
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = regionDecoder.decodeRegion(storedBounds, options);
        if (bitmap == null) {
            throw new InvalidImageException();
        }
        regionLeft = bounds.left;
        regionTop = bounds.top;
        regionSample = sample;
        return new RegionResult(turnUpright(bitmap), bounds, sample);
    }

    public void release() {
        if (regionDecoder != null) {
            regionDecoder.recycle();
            regionDecoder = null;
        }
    }

    private Matrix uprightMatrix() {
        Matrix matrix = new Matrix();
        matrix.setRotate(DEGREES[orientation]);
        if (FLIPPED[orientation]) {
            matrix.postScale(-1, 1);
        }
        return matrix;
    }

    private Bitmap turnUpright(Bitmap bitmap) {
        if (orientation == 1) {
            return bitmap;
        }
        Bitmap turned = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), uprightMatrix(), true);
        if (turned != bitmap) {
            bitmap.recycle();
        }
        return turned;
    }
}
