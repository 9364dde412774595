// Stands in for a serialization library's list adapter: an element class, whether null is
// allowed, and the element encoders.
package unnamed;

import java.util.List;

public final class ListTypeAdapter {
    public final ClassRef type;
    public final boolean isNullable;
    public final List encoders;

    public ListTypeAdapter(ClassRef type, boolean isNullable, List encoders) {
        this.type = type;
        this.isNullable = isNullable;
        this.encoders = encoders;
    }
}
