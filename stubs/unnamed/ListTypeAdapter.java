// Stands in for a serialization library's list adapter; the code only caches it, so it keeps none
// of what it is made from.
package unnamed;

import java.util.List;

public final class ListTypeAdapter {
    public ListTypeAdapter(ClassRef type, boolean isNullable, List encoders) {
    }
}
