// Stands in for CameraX's ImageProxy: one YUV_420_888 analysis frame (Y, U, V planes), its crop rect
// and time; close() hands the frame back to whoever produced it.
package unnamed;

import android.graphics.Rect;

import java.nio.ByteBuffer;

public final class CameraFrame {
    public final int width;
    public final int height;
    public final Plane[] planes;
    public final long timestampMs;
    private final Rect cropRect;
    private Runnable onClose;

    public CameraFrame(int width, int height, Rect cropRect, Plane[] planes, long timestampMs, Runnable onClose) {
        this.width = width;
        this.height = height;
        this.cropRect = cropRect;
        this.planes = planes;
        this.timestampMs = timestampMs;
        this.onClose = onClose;
    }

    public Rect getCropRect() {
        return new Rect(cropRect);
    }

    public synchronized void close() {
        Runnable r = onClose;
        onClose = null;
        if (r != null) {
            r.run();
        }
    }

    public static final class Plane {
        public final ByteBuffer buffer;
        public final int rowStride;
        public final int pixelStride;

        public Plane(ByteBuffer buffer, int rowStride, int pixelStride) {
            this.buffer = buffer;
            this.rowStride = rowStride;
            this.pixelStride = pixelStride;
        }
    }
}
