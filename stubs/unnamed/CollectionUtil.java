// Stands in for the renamed kotlin.collections helpers (CollectionsKt); hands on to them.
package unnamed;

import java.util.Collection;
import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class CollectionUtil {
    private CollectionUtil() {
    }

    public static <T> List<T> toList(Iterable<? extends T> items) {
        return CollectionsKt.toList(items);
    }

    public static <T> List<T> toMutableList(Collection<? extends T> items) {
        return CollectionsKt.toMutableList(items);
    }

    public static <T> Set<T> toSet(Iterable<? extends T> items) {
        return CollectionsKt.toSet(items);
    }

    public static <T> Set<T> toMutableSet(Iterable<? extends T> items) {
        return CollectionsKt.toMutableSet(items);
    }

    public static <T> List<T> plus(Iterable<? extends T> items, T element) {
        return CollectionsKt.plus(items, element);
    }

    public static <T extends Comparable<? super T>> List<T> sorted(Iterable<? extends T> items) {
        return CollectionsKt.sorted(items);
    }

    public static <T, C extends Collection<? super T>> C addAllTo(Iterable<? extends T> items, C destination) {
        return CollectionsKt.toCollection(items, destination);
    }

    /** The collection's size, or [fallback] when it is an Iterable without one. */
    public static int sizeOrDefault(Iterable<?> items, int fallback) {
        return CollectionsKt.collectionSizeOrDefault(items, fallback);
    }

    /** Null prefix, postfix or transform take their defaults; [mask] marks them as defaulted. */
    public static <T> String joinToString(Iterable<? extends T> items, CharSequence separator, CharSequence prefix,
            CharSequence postfix, Function1<? super T, ? extends CharSequence> transform, int mask) {
        return CollectionsKt.joinToString(items, separator, prefix != null ? prefix : "", postfix != null ? postfix : "",
                -1, "...", transform);
    }
}
