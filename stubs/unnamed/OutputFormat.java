// Stands in for the camera framework's output format: the sizes it can take, best first.
package unnamed;

import android.util.Size;

import java.util.List;

public final class OutputFormat {
    public final List<Size> availableSizes;

    public OutputFormat(List<Size> availableSizes) {
        this.availableSizes = availableSizes;
    }
}
