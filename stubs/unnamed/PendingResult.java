// Stands in for the renamed future of the camera framework (a ListenableFuture with its completer):
// a result that completes once; listeners added before or after completion run once with it.
package unnamed;

import java.util.ArrayList;
import java.util.concurrent.Executor;

import kotlin.jvm.functions.Function1;

public final class PendingResult {
    private boolean done;
    private Object value;
    private ArrayList<Runnable> listeners = new ArrayList<>();

    /** The first completion wins; later ones return false. */
    public boolean complete(Object result) {
        ArrayList<Runnable> toRun;
        synchronized (this) {
            if (done) {
                return false;
            }
            done = true;
            value = result;
            toRun = listeners;
            listeners = null;
        }
        for (Runnable listener : toRun) {
            listener.run();
        }
        return true;
    }

    /** The completed value; only valid once done. */
    public synchronized Object get() {
        if (!done) {
            throw new IllegalStateException("not completed");
        }
        return value;
    }

    public void addListener(Runnable listener, Executor executor) {
        Runnable task = () -> executor.execute(listener);
        synchronized (this) {
            if (!done) {
                listeners.add(task);
                return;
            }
        }
        task.run();
    }

    /** Runs the action with the result on the completing thread (or at once when already done). */
    public void whenDone(Function1 action) {
        addListener(() -> action.invoke(get()), Runnable::run);
    }
}
