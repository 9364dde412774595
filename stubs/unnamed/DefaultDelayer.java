// Stands in for kotlinx.coroutines' default delay; hands on to it (its timer thread resumes the
// waiter with Unit).
package unnamed;

import kotlinx.coroutines.DefaultExecutorKt;

public final class DefaultDelayer implements Delayer {
    public static final DefaultDelayer INSTANCE = new DefaultDelayer();

    private DefaultDelayer() {
    }

    @Override
    public void scheduleResumeAfter(long millis, CancellableWaiter waiter) {
        DefaultExecutorKt.getDefaultDelay().scheduleResumeAfterDelay(millis, waiter);
    }
}
