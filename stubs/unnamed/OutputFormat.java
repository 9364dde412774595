// Stands in for the camera framework's output format: its name and the sizes it can take, best
// first.
package unnamed;

import android.util.Size;

import java.util.List;

public final class OutputFormat {
    public final String name;
    public final List<Size> availableSizes;

    public OutputFormat(String name, List<Size> availableSizes) {
        this.name = name;
        this.availableSizes = availableSizes;
    }
}
