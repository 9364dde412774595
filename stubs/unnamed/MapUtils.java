// Stands in for the renamed kotlin.collections map helpers (MapsKt); hands on to them.
package unnamed;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class MapUtils {
    private MapUtils() {
    }

    /** The value for [key]; NoSuchElementException when the map has no such key. */
    public static <K, V> V getValue(Map<K, ? extends V> map, K key) {
        return MapsKt.getValue(map, key);
    }

    public static <K, V> Map<K, V> toMap(Iterable<? extends Pair<? extends K, ? extends V>> pairs) {
        return MapsKt.toMap(pairs);
    }

    @SafeVarargs
    public static <K, V> Map<K, V> mapOf(Pair<? extends K, ? extends V>... pairs) {
        return MapsKt.mapOf(pairs);
    }

    public static <K, V> Map<K, V> plus(Map<? extends K, ? extends V> first, Map<? extends K, ? extends V> second) {
        return MapsKt.plus(first, second);
    }
}
