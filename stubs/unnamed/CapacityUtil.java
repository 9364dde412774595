// Stands in for the renamed Kotlin helper that sizes a hash table for an expected count; hands on
// to kotlin.collections.MapsKt.
package unnamed;

import kotlin.collections.MapsKt;

public final class CapacityUtil {
    private CapacityUtil() {
    }

    public static int mapCapacity(int expectedSize) {
        return MapsKt.mapCapacity(expectedSize);
    }
}
