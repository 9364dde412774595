package unnamed;

import kotlin.ranges.RangesKt;

/** Hands on to Kotlin's range helpers. */
public final class Ranges {
    private Ranges() {
    }

    public static int clamp(int value, int min, int max) {
        return RangesKt.coerceIn(value, min, max);
    }
}
