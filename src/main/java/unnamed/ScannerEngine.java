/*
 * Runs the document-scanner image operations: enhance decodes a whole photo at a reduced sample
 * size and applies a named mode, while warp decodes only the region around a four-corner quad and
 * warps it, with optional calibration values read from the file's metadata. Both open the source
 * through ImageStore, call a DocScannerNative routine that reports through a one-element status
 * array, save the result and return the String the store gives back. Their finally blocks recycle
 * each bitmap created and release the opened image on success and failure alike. runGuarded turns
 * unexpected failures into reported ScanExceptions, and checkWorkThread only warns when work runs
 * off the "doc-scanner" thread.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.Rect;

import expo.modules.docscanner.DocScannerNative;
import expo.modules.kotlin.exception.CodedException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ScannerEngine {

    public final Function1 errorHandler;
    public final Invokable modelLoader;

    /**
     * Opens source images and saves results for both enhance and warp.
     */
    public final ImageStore bitmapLoader;
    public volatile int maxDimension = 1024;

    public ScannerEngine(Context context) {
        errorHandler = new ErrorReporter(8);
        modelLoader = new ContextTask(context, 1);
        bitmapLoader = new ImageStore(context);
    }

    /**
     * Requires exactly four points, each a two-element list of finite coordinates; any breach
     * throws a plain ScanException.
     */
    public static void validateQuad(List<? extends List<? extends Number>> quad) throws ScanException {
        if (quad.size() != 4 || quad.isEmpty()) {
            throw new ScanException();
        }
        for (List<? extends Number> point : quad) {
            if (point.size() != 2) {
                throw new ScanException();
            }
            // Negated so that NaN coordinates are rejected as well.
            if (!(Math.abs(point.get(0).doubleValue()) <= Double.MAX_VALUE) || !(Math.abs(point.get(1).doubleValue()) <= Double.MAX_VALUE)) {
                // Infinite values land here too, since their absolute value exceeds
                // Double.MAX_VALUE.
                throw new ScanException();
            }
        }
    }

    /**
     * Only logs a warning through DevWarnings; work on any other thread still proceeds.
     */
    public static void checkWorkThread() {
        String name = Thread.currentThread().getName();
        if (EqualityUtil.areEqual(name, "doc-scanner")) {
            return;
        }
        DevWarnings.warn("scanner work on thread " + name);
    }

    // Pixel bounds of the quad plus a margin, clamped to the image.
    public static Rect boundingRect(List<? extends List<? extends Number>> quad, int maxX, int maxY) {
        ArrayList xs = new ArrayList<>(CollectionUtil.sizeOrDefault(quad, 10));
        Iterator iterator = quad.iterator();
        while (iterator.hasNext()) {
            xs.add(Double.valueOf(((Number) ((List) iterator.next()).get(0)).doubleValue()));
        }
        ArrayList ys = new ArrayList<>(CollectionUtil.sizeOrDefault(quad, 10));
        Iterator iterator2 = quad.iterator();
        while (iterator2.hasNext()) {
            ys.add(Double.valueOf(((Number) ((List) iterator2.next()).get(1)).doubleValue()));
        }
        // Left and top get a 16 px margin and right and bottom get 17 px, each clamped to [0,
        // max]: x from 100.4 to 500.2 in a 480-wide image gives left 84, and right is clamped from
        // 518 to 480.
        int left = Ranges.clamp((int) Math.floor(DoubleStats.min(xs)) - 16, 0, maxX);
        int top = Ranges.clamp((int) Math.floor(DoubleStats.min(ys)) - 16, 0, maxY);
        int right = Ranges.clamp((int) Math.ceil(DoubleStats.max(xs)) + 17, 0, maxX);
        return new Rect(left, top, right, Ranges.clamp((int) Math.ceil(DoubleStats.max(ys)) + 17, 0, maxY));
    }

    /**
     * Unknown mode keys are rejected with ScanException(2) before any file is opened.
     */
    public final String enhance(String path, String modeKey, EnhanceSettings settings) throws CodedException {
        EnhanceMode mode = null;
        for (EnhanceMode candidate : EnhanceMode.values()) {
            if (candidate.key.equals(modeKey)) {
                mode = candidate;
                break;
            }
        }
        if (mode == null) {
            throw new ScanException(2);
        }
        final ImageStore store = this.bitmapLoader;
        store.getClass();
        SourceImage image = ImageStore.open(path);
        try {
            DecodeHook hook = new DecodeHook(this);
            int width = image.width;
            int height = image.height;
            int largest = Math.max(width, height);
            // Keep doubling the sample size while the reduced longer side stays at least 3000 px.
            int sample = 1;
            // For a longer side of 8000 px, 8000/2 = 4000 keeps sample 2, then 8000/4 = 2000 stops
            // the loop, so sample is 2; below 6000 px it stays 1.
            while (true) {
                int next = sample * 2;
                if (largest / next < 3000) {
                    break;
                }
                sample = next;
            }
            Bitmap source = image.decode(false, SourceImage.adjustSampleSize(sample, width, height, hook), null);
            Bitmap enhanced = null;
            try {
                int[] status = new int[1];
                // The mode is passed by its enum ordinal, so reordering EnhanceMode constants
                // changes what the native side receives.
                Bitmap result = DocScannerNative.INSTANCE.enhanceSpending(source, image.orientation, mode.ordinal(), settings.brightness, settings.contrast, settings.sharpness, status);
                if (result == null || status[0] != 0) {
                    // Status 1 maps to a plain ScanException; any other nonzero status, or a null
                    // result with status 0, maps to ScanException(2).
                    throw status[0] == 1 ? new ScanException() : new ScanException(2);
                }
                // Recorded before saving so the result bitmap is recycled even when save throws.
                enhanced = result;
                return store.save(result);
            } finally {
                if (enhanced != null) {
                    enhanced.recycle();
                }
                source.recycle();
            }
        } finally {
            image.release();
        }
    }

    /**
     * CodedExceptions pass through unchanged. Other Exceptions and OutOfMemoryError are handed to
     * errorHandler and replaced by a plain ScanException, while other Errors propagate uncaught.
     */
    public final Object runGuarded(Invokable block) throws CodedException {
        Function1 handler = this.errorHandler;
        try {
            return block.invoke();
        } catch (Exception e) {
            if (e instanceof CodedException) {
                throw (CodedException) e;
            }
            try {
                handler.invoke(Errors.wrap(e));
            } catch (Throwable ignored) {
                // Reporting must not hide the original failure.
            }
            throw new ScanException();
        } catch (OutOfMemoryError e) {
            try {
                handler.invoke(Errors.wrap(e));
            } catch (Throwable ignored) {
                // Reporting must not hide the original failure.
            }
            throw new ScanException();
        }
    }

    public final String warp(String path, List<? extends List<? extends Number>> quad, Integer width, Integer height) throws CodedException {
        validateQuad(quad);

        // Flattens the quad to x0, y0, ... x3, y3: i / 2 picks the point and i % 2 the axis, so i
        // = 5 reads the y of point 2.
        float[] points = new float[8];
        for (int i = 0; i < 8; i++) {
            points[i] = (float) ((Number) ((List) quad.get(i / 2)).get(i % 2)).doubleValue();
        }
        // Width and height must come together and be positive: width 800 with height null leaves
        // targetHeight 0 and throws.
        boolean hasTargetSize = width != null || height != null;
        int targetWidth = width != null ? width.intValue() : 0;
        int targetHeight = height != null ? height.intValue() : 0;
        if (hasTargetSize && (targetWidth <= 0 || targetHeight <= 0)) {
            throw new ScanException();
        }
        final ImageStore store = this.bitmapLoader;
        store.getClass();
        final SourceImage image = ImageStore.open(path);
        try {
            int imageHeight = image.height;
            int imageWidth = image.width;
            ImageMetadata metadata;
            try {
                metadata = new ImageMetadata(image.file.getPath());
            } catch (IOException e) {
                throw new ScanException();
            }
            // Calibration is optional; when the metadata yields none, null goes to the native
            // call.
            double[] calibration = MetadataReader.readCalibration(metadata, imageWidth, imageHeight);
            float[] calibrationValues;
            if (calibration != null) {
                calibrationValues = new float[calibration.length];
                for (int i = 0; i < calibration.length; i++) {
                    calibrationValues[i] = (float) calibration[i];
                }
            } else {
                calibrationValues = null;
            }
            Rect bounds = boundingRect(quad, imageWidth, imageHeight);
            // The decode limit is the target's longer side capped at 3000, so 1200 by 1600 gives
            // 1600; with no target it is 3000.
            int decodeLimit = 3000;
            if (hasTargetSize) {
                decodeLimit = Math.min(Math.max(targetWidth, targetHeight), 3000);
            }
            RegionResult region = image.decodeRegion(bounds, decodeLimit, new DecodeHook(18));
            final Bitmap bitmap = region.bitmap;
            // Quad corners mapped into the coordinate space of the decoded region.
            final float[] mappedPoints = new float[8];
            for (int i = 0; i < 4; i++) {
                int xIndex = i * 2;
                int yIndex = xIndex + 1;
                PointF mapped = image.pointMapper.map(points[xIndex], points[yIndex]);
                mappedPoints[xIndex] = mapped.x;
                mappedPoints[yIndex] = mapped.y;
            }
            Bitmap warped = null;
            try {
                int outWidth = hasTargetSize ? targetWidth : 0;
                int outHeight = hasTargetSize ? targetHeight : 0;
                Rect regionBounds = region.bounds;
                int[] status = new int[1];
                // Zero output dimensions mean no target size was given; the region's origin and
                // sample size go along with the original and mapped points.
                Bitmap result = DocScannerNative.INSTANCE.warpRegion(bitmap, points, mappedPoints, calibrationValues, outWidth, outHeight, 3000, regionBounds.left, regionBounds.top, region.sampleSize, status);
                if (result == null || status[0] != 0) {
                    throw new ScanException();
                }
                warped = result;
                return store.save(result);
            } finally {
                if (warped != null) {
                    warped.recycle();
                }
                // The decoded region is recycled whether or not warping succeeded, and the image
                // is released after it.
                bitmap.recycle();
            }
        } finally {
            image.release();
        }
    }

}
