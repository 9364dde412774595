// Stands in for the Kotlin stdlib's read-only AbstractList: the size comes from getSize(), its
// iterators are ReadOnlyListIterator, and every change throws UnsupportedOperationException.
package unnamed;

import java.util.AbstractList;
import java.util.Iterator;
import java.util.ListIterator;

public abstract class ReadOnlyListBase extends AbstractList implements ReadOnlyList {
    /** The int only selects this constructor. */
    protected ReadOnlyListBase(int unused) {
    }

    public abstract int getSize();

    @Override
    public final int size() {
        return getSize();
    }

    @Override
    public Iterator iterator() {
        return listIterator(0);
    }

    @Override
    public ListIterator listIterator(int index) {
        return new ReadOnlyListIterator(this, index);
    }
}
