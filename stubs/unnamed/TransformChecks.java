// Stands in for the renamed camera-framework transform helper (CameraX TransformUtils): whether two
// sizes have one aspect ratio, allowing the second (and the first unless accurate) to be rounded
// by up to a pixel.
package unnamed;

import android.util.Size;

public final class TransformChecks {
    private TransformChecks() {
    }

    public static boolean isAspectRatioMatching(Size first, boolean firstAccurate, Size second) {
        float[] a = ratioRange(first, firstAccurate);
        float[] b = ratioRange(second, false);
        return a[0] <= b[1] && b[0] <= a[1];
    }

    private static float[] ratioRange(Size size, boolean accurate) {
        float w = size.getWidth();
        float h = size.getHeight();
        if (accurate) {
            return new float[] {w / h, w / h};
        }
        return new float[] {(w - 1) / (h + 1), (w + 1) / Math.max(h - 1, 1)};
    }
}
