// Stands in for the renamed camera-framework output transform (CameraX OutputTransform): a matrix from
// the unit square of a viewport's crop to an output's coordinates, with the size of that crop.
package unnamed;

import android.graphics.Matrix;
import android.util.Size;

public final class PreviewTransform {
    public final Matrix matrix;
    public final Size viewPortSize;

    public PreviewTransform(Matrix matrix, Size viewPortSize) {
        this.matrix = matrix;
        this.viewPortSize = viewPortSize;
    }
}
