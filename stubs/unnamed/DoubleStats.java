// Stands in for the renamed kotlin.collections min() / max() of an Iterable<Double>; hands on to them.
package unnamed;

import java.util.Collection;

import kotlin.collections.CollectionsKt;

public final class DoubleStats {
    private DoubleStats() {
    }

    public static double min(Collection<Double> values) {
        return CollectionsKt.minOrThrow(values);
    }

    public static double max(Collection<Double> values) {
        return CollectionsKt.maxOrThrow(values);
    }
}
