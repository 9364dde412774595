// Stands in for a renamed completion action picked by kind, given the result of the pending result
// it waits on: 19 completes the held PendingResult with it, 20 the held KeyedCommand's pending.
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class IndexedAction implements Function1<Object, Unit> {
    private final int kind;
    private final Object target;

    public IndexedAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Unit invoke(Object result) {
        PendingResult pending = kind == 19 ? (PendingResult) target : ((KeyedCommand) target).pending;
        pending.complete(result);
        return Unit.INSTANCE;
    }
}
