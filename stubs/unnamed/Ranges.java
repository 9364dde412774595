// Stands in for the renamed kotlin.ranges helpers (RangesKt); hands on to them.
package unnamed;

import kotlin.ranges.RangesKt;

public final class Ranges {
    private Ranges() {
    }

    public static int clamp(int value, int min, int max) {
        return RangesKt.coerceIn(value, min, max);
    }
}
