// Stands in for the renamed kotlin.jvm.internal.Intrinsics equality check; hands on to it.
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class EqualityUtil {
    private EqualityUtil() {
    }

    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }
}
