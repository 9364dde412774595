// Stands in for the renamed kotlin.coroutines.intrinsics interception helper; hands on to it.
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class Intercepts {
    private Intercepts() {
    }

    public static Continuation intercepted(ContinuationRef continuation) {
        return IntrinsicsKt.intercepted(continuation);
    }
}
