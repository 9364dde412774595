// Stands in for the renamed kotlin.collections array helpers; hands on to them.
package unnamed;

import kotlin.collections.ArraysKt;

public final class ArrayLookup {
    private ArrayLookup() {
    }

    public static boolean contains(int[] array, int value) {
        return ArraysKt.contains(array, value);
    }
}
