// Stands in for the camera framework's chosen output sizes: the features in use and the size per
// format; empty when nothing could be chosen.
package unnamed;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

public final class SizeSelection {
    public final Set features;
    public final Map sizesByFormat;

    public SizeSelection() {
        this(Collections.emptySet(), Collections.emptyMap());
    }

    public SizeSelection(Set features, Map sizesByFormat) {
        this.features = features;
        this.sizesByFormat = sizesByFormat;
    }
}
