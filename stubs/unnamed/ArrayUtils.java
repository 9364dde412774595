// Stands in for the renamed kotlin.collections array helpers (ArraysKt); hands on to them.
package unnamed;

import java.util.List;

import kotlin.collections.ArraysKt;

public final class ArrayUtils {
    private ArrayUtils() {
    }

    public static List<Integer> asList(int[] values) {
        return ArraysKt.asList(values);
    }
}
