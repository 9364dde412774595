// Stands in for a task library's runnable that an executor runs for Task.call. Only kind 16 is
// passed: call the callable and complete the source with its result, its error, or as cancelled.
package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;

public final class DispatchRunnable implements Runnable {
    public final TaskSource source;
    public final Callable callable;

    public DispatchRunnable(TaskSource source, int kind, Callable callable) {
        this.source = source;
        this.callable = callable;
    }

    @Override
    public void run() {
        try {
            source.setResult(callable.call());
        } catch (CancellationException e) {
            source.setCancelled();
        } catch (Exception e) {
            source.setError(e);
        }
    }
}
