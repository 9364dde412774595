// Stands in for the coroutine context keys used here: the dispatcher is kept under the
// ContinuationInterceptor key.
package unnamed;

import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;

public final class ContextKeys {
    public static final CoroutineContext.Key DISPATCHER = ContinuationInterceptor.Key;

    private ContextKeys() {
    }
}
