// Stands in for the renamed kotlin.coroutines.intrinsics suspension marker; hands on to it.
package unnamed;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class SuspendState {
    public static final Object COROUTINE_SUSPENDED = IntrinsicsKt.getCOROUTINE_SUSPENDED();

    private SuspendState() {
    }
}
