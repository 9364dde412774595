package unnamed;

import java.util.List;

import kotlin.collections.ArraysKt;

/** Hands on to Kotlin's array helpers. */
public final class ArrayUtils {
    private ArrayUtils() {
    }

    public static List<Integer> asList(int[] values) {
        return ArraysKt.asList(values);
    }
}
