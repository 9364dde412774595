// Stands in for a renamed suspend lambda (suspend CoroutineScope.() -> Unit) picked by kind;
// callers pass kind 12: run a LaunchEvent's block.
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class SuspendBlock implements Function2<Object, Continuation<? super kotlin.Unit>, Object> {
    private final LaunchEvent event;

    public SuspendBlock(LaunchEvent event, Continuation completion, int kind) {
        this.event = event;
    }

    @Override
    public Object invoke(Object scope, Continuation<? super kotlin.Unit> continuation) {
        return event.block.invoke(continuation);
    }
}
