/*
 * Suspends a coroutine for a given number of milliseconds and resumes it through the delay-capable
 * dispatcher in its context, or through a default delayer when there is none.
 */
package unnamed;

import kotlin.Unit;

public abstract class DelayKt {
    public static final Object delay(long millis, ContinuationRef continuation) {
        Unit unit = Unit.INSTANCE;
        // A zero or negative delay returns at once without suspending.
        if (millis <= 0) {
            return unit;
        }
        CancellableWaiter waiter = new CancellableWaiter(1, Intercepts.intercepted(continuation));
        waiter.initCancellability();
        // Long.MAX_VALUE means wait forever, so nothing is scheduled.
        if (millis < Long.MAX_VALUE) {
            dispatcherOf(waiter.context).scheduleResumeAfter(millis, waiter);
        }
        Object result = waiter.getResult();
        // Returns the suspension marker while the coroutine is still waiting, or Unit if the
        // waiter has already completed.
        return result == SuspendState.COROUTINE_SUSPENDED ? result : unit;
    }

    public static final Delayer dispatcherOf(ContextMap context) {
        ContextElement element = context.get(ContextKeys.DISPATCHER);
        // Falls back to the default delayer when the context's dispatcher element is absent or
        // cannot schedule delays.
        return element instanceof Delayer ? (Delayer) element : DefaultDelayer.INSTANCE;
    }
}
