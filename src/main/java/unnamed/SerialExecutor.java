/*
 * Queues runnables and submits a single worker to a delegate executor, using state to track
 * whether that worker is idle, being submitted or already scheduled. Every change to the queue and
 * to state happens under the queue's lock. execute adds the task and submits the worker only when
 * none is scheduled. It compares sequence before and after submission, so state moves to 3 only if
 * nothing changed in between.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

public final class SerialExecutor implements Executor {
    public final Executor delegate;
    public final ArrayDeque queue = new ArrayDeque();
    /**
     * Starts at 1; execute sets it to 2 while submitting the worker and 3 afterwards, and treats
     * both 3 and 4 as a worker already scheduled.
     */
    public int state = 1;
    public long sequence = 0;
    public final WorkerTask worker = new WorkerTask(25, this);

    public SerialExecutor(Executor executor) {
        Objects.requireNonNull(executor);
        this.delegate = executor;
    }

    @Override
    public final void execute(Runnable runnable) {
        Objects.requireNonNull(runnable);
        long startSequence;
        QueuedTask task;
        synchronized (this.queue) {
            int current = this.state;
            if (current == 4 || current == 3) {
                // The worker is already scheduled; it will pick the task up.
                this.queue.add(runnable);
                return;
            }
            startSequence = this.sequence;
            // Wrapping the runnable gives a distinct entry that can be removed again if submission
            // fails.
            task = new QueuedTask(3, runnable);
            this.queue.add(task);
            this.state = 2;
        }
        try {
            this.delegate.execute(this.worker);
        } catch (Error | RuntimeException e) {
            synchronized (this.queue) {
                // The task is removed only while state is still 1 or 2.
                boolean removed = (this.state == 1 || this.state == 2) && this.queue.removeLastOccurrence(task);
                // A rejection whose task was not removed is swallowed; any other error, or a
                // rejection whose task was removed, is rethrown.
                if (!(e instanceof RejectedExecutionException) || removed) {
                    throw e;
                }
            }
            return;
        }
        if (this.state != 2) {
            return;
        }
        synchronized (this.queue) {
            // Moves to 3 only if sequence and state are both unchanged since submission began.
            if (this.sequence == startSequence && this.state == 2) {
                this.state = 3;
            }
        }
    }
}
