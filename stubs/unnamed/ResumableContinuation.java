// Stands in for the coroutine library's continuation that a suspended call waits on: hands each
// result on to a kotlin Continuation, a FailureResult as Kotlin's failed result.
package unnamed;

import kotlin.coroutines.Continuation;

public final class ResumableContinuation {
    private final Continuation continuation;

    public ResumableContinuation(Continuation continuation) {
        this.continuation = continuation;
    }

    public void resumeWith(Object result) {
        continuation.resumeWith(result instanceof FailureResult ? Errors.wrap(((FailureResult) result).exception) : result);
    }
}
