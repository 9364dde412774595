package unnamed;

import android.graphics.Rect;

/** The size and crop rect of a camera frame; frames of equal geometry share their crop intrinsics. */
public final class FrameGeometry {
    public final Number width;
    public final Number height;
    public final Rect cropRect;

    public FrameGeometry(Number width, Number height, Rect cropRect) {
        this.width = width;
        this.height = height;
        this.cropRect = cropRect;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof FrameGeometry)) {
            return false;
        }
        FrameGeometry that = (FrameGeometry) other;
        return width.equals(that.width) && height.equals(that.height) && cropRect.equals(that.cropRect);
    }

    @Override
    public int hashCode() {
        return (width.hashCode() * 31 + height.hashCode()) * 31 + cropRect.hashCode();
    }
}
