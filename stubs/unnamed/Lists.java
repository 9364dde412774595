// Stands in for the renamed kotlin.collections list helpers; hands on to them.
package unnamed;

import java.util.List;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

public final class Lists {
    private Lists() {
    }

    public static <T> List<T> listOf(T[] values) {
        return ArraysKt.asList(values);
    }

    public static <T> List<T> listOfNotNull(T value) {
        return CollectionsKt.listOfNotNull(value);
    }

    public static <T> T firstOrNull(List<? extends T> items) {
        return CollectionsKt.firstOrNull(items);
    }
}
