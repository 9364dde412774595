package unnamed;

import java.util.Collection;
import java.util.Collections;

/** Smallest and largest of a non-empty collection of doubles. */
public final class DoubleStats {
    private DoubleStats() {
    }

    public static double min(Collection<Double> values) {
        return Collections.min(values);
    }

    public static double max(Collection<Double> values) {
        return Collections.max(values);
    }
}
