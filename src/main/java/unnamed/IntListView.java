/*
 * Presents an int array as a read-only, random-access list of boxed values. It reads the stored
 * array directly, so later writes to that array show through. Size follows the array length, and
 * lookups treat any non-Integer argument as absent.
 */
package unnamed;

import java.util.RandomAccess;

public final class IntListView extends ReadOnlyListBase implements RandomAccess {

    public final int[] values;

    public IntListView(int[] values) {
        super(0);
        this.values = values;
    }

    @Override
    public final boolean contains(Object obj) {
        // A Long of equal value is not found, since only Integer passes.
        return obj instanceof Integer && ArrayLookup.contains(values, ((Number) obj).intValue());
    }

    @Override
    public final Object get(int i) {
        return values[i];
    }

    @Override
    public final int indexOf(Object obj) {
        if (!(obj instanceof Integer)) {
            return -1;
        }
        int intValue = ((Number) obj).intValue();
        for (int i = 0; i < values.length; i++) {
            if (intValue == values[i]) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public final boolean isEmpty() {
        return values.length == 0;
    }

    @Override
    public final int lastIndexOf(Object obj) {
        if (!(obj instanceof Integer)) {
            return -1;
        }
        int intValue = ((Number) obj).intValue();
        // Scans from the end, so {3, 5, 3} and 3 give 2 where indexOf gives 0.
        for (int index = values.length - 1; index >= 0; index--) {
            if (intValue == values[index]) {
                return index;
            }
        }
        return -1;
    }

    @Override
    public final int getSize() {
        return values.length;
    }

}
