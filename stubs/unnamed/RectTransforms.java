// Stands in for CameraX's transform helpers (TransformUtils): rect-to-rect matrices with a rotation,
// the unit rect of normalized coordinates, the size of a rect.
package unnamed;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Size;

public final class RectTransforms {
    /** Normalized coordinates: 0..1 across the rect that they describe. */
    public static final RectF UNIT_RECT = new RectF(0.0f, 0.0f, 1.0f, 1.0f);

    private static final RectF CENTERED = new RectF(-1.0f, -1.0f, 1.0f, 1.0f);

    private RectTransforms() {
    }

    public static boolean isQuarterTurn(int rotationDegrees) {
        return rotationDegrees % 180 != 0;
    }

    public static Size sizeOf(Rect rect) {
        return new Size(rect.width(), rect.height());
    }

    /** Maps source onto target after turning it clockwise by the rotation, mirrored when asked. */
    public static Matrix rectToRect(RectF source, RectF target, int rotationDegrees, boolean mirror) {
        Matrix matrix = new Matrix();
        matrix.setRectToRect(source, CENTERED, Matrix.ScaleToFit.FILL);
        matrix.postRotate(rotationDegrees);
        if (mirror) {
            matrix.postScale(-1.0f, 1.0f);
        }
        Matrix toTarget = new Matrix();
        toTarget.setRectToRect(CENTERED, target, Matrix.ScaleToFit.FILL);
        matrix.postConcat(toTarget);
        return matrix;
    }
}
