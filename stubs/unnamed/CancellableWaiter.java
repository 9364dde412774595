// Stands in for kotlinx.coroutines' cancellable continuation; hands on to it, and keeps its
// coroutine context as a ContextMap.
package unnamed;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CancellableContinuationImpl;

public final class CancellableWaiter extends CancellableContinuationImpl {
    public final ContextMap context;

    public CancellableWaiter(int resumeMode, Continuation delegate) {
        super(delegate, resumeMode);
        this.context = new ContextMap(getContext());
    }
}
