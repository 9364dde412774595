// Stands in for kotlinx.coroutines' Delay: a dispatcher that can resume a waiter after a delay.
package unnamed;

public interface Delayer {
    void scheduleResumeAfter(long millis, CancellableWaiter waiter);
}
