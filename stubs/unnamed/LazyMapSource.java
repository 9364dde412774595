// Stands in for a library's map that is computed on demand by its supplier.
package unnamed;

import kotlin.jvm.functions.Function0;

public final class LazyMapSource {
    public final Function0 supplier;

    public LazyMapSource(Function0 supplier) {
        this.supplier = supplier;
    }
}
