// Stands in for the renamed camera-framework viewport (CameraX ViewPort): the visible region that the
// grouped use cases crop their streams to.
package unnamed;

import android.graphics.Rect;
import android.util.Rational;
import android.util.Size;

public final class ViewPortSpec {
    public int scaleType;
    public Rational aspectRatio;
    public int rotation;
    public int layoutDirection;

    /** The largest rect of the viewport's aspect ratio centred in a stream of this size. */
    public Rect cropRect(Size stream) {
        int width = stream.getWidth();
        int height = stream.getHeight();
        int cropW = Math.min(width, height * aspectRatio.getNumerator() / aspectRatio.getDenominator());
        int cropH = Math.min(height, cropW * aspectRatio.getDenominator() / aspectRatio.getNumerator());
        int left = (width - cropW) / 2;
        int top = (height - cropH) / 2;
        return new Rect(left, top, left + cropW, top + cropH);
    }
}
