// Stands in for the renamed camera-framework aspect ratio strategy (CameraX AspectRatioStrategy):
// PREFERRED asks for 4:3 streams, cut from what the camera has when it has no such size.
package unnamed;

import android.util.Size;

public final class AspectRatioRule {
    public static final AspectRatioRule PREFERRED = new AspectRatioRule(4, 3);

    public final int longSide;
    public final int shortSide;

    private AspectRatioRule(int longSide, int shortSide) {
        this.longSide = longSide;
        this.shortSide = shortSide;
    }

    /** The largest size of this ratio (in the source's orientation) centred in the source. */
    public Size fit(Size source) {
        boolean landscape = source.getWidth() >= source.getHeight();
        int ratioW = landscape ? longSide : shortSide;
        int ratioH = landscape ? shortSide : longSide;
        int width = Math.min(source.getWidth(), source.getHeight() * ratioW / ratioH);
        return new Size(width, width * ratioH / ratioW);
    }
}
