/*
 * Read-only ListIterator over a ReadOnlyList. Its cursor moves between 0 and the list size
 * captured at construction, next and previous read through get, and add and set always throw
 * UnsupportedOperationException.
 */
package unnamed;

import java.util.ListIterator;

public final class ReadOnlyListIterator extends BaseIterator implements ListIterator {
    public int cursor;
    public final int size;

    /**
     * index may equal the size, which places the cursor after the last element. Any index outside
     * 0 to size reports an out-of-bounds error and construction throws.
     */
    public ReadOnlyListIterator(ReadOnlyList list, int index) {
        super(6);
        int listSize = list.size();
        if (index < 0 || index > listSize) {
            Errors.indexOutOfBounds(Errors.indexMessage(index, listSize, "index"));
            throw null;
        } else {
            this.size = listSize;
            this.cursor = index;
            this.list = list;
        }
    }

    @Override
    public final void add(Object o) {
        throw new UnsupportedOperationException();
    }

    public final Object get(int i) {
        return this.list.get(i);
    }

    @Override
    public final boolean hasNext() {
        return this.cursor < this.size;
    }

    @Override
    public final boolean hasPrevious() {
        return this.cursor > 0;
    }

    @Override
    public final Object next() {
        if (hasNext()) {
            // next reads and then advances, while previous steps back and then reads. From cursor
            // 2, next returns element 2, and a following previous returns element 2 again.
            return get(this.cursor++);
        }
        // At the end of the list, Errors.noSuchElement is called instead of reading.
        Errors.noSuchElement();
        return null;
    }

    @Override
    public final int nextIndex() {
        return this.cursor;
    }

    @Override
    public final Object previous() {
        if (hasPrevious()) {
            return get(--this.cursor);
        }
        Errors.noSuchElement();
        return null;
    }

    @Override
    public final int previousIndex() {
        return this.cursor - 1;
    }

    @Override
    public final void set(Object o) {
        throw new UnsupportedOperationException();
    }

    public final ReadOnlyList list;
}
