// Stands in for the Kotlin stdlib's read-only iterator base: remove() is not supported.
package unnamed;

import java.util.Iterator;

public abstract class BaseIterator implements Iterator {
    /** The int only selects this constructor. */
    protected BaseIterator(int unused) {
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
