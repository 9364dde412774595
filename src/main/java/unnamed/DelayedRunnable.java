/*
 * Pairs a nanosecond time, kept by the base item, with a task: running it runs the task, and its
 * text appends the task's text.
 */
package unnamed;

public final class DelayedRunnable
extends DelayedItem {
    public final RunnableTask task;

    public DelayedRunnable(long nanoTime, RunnableTask task) {
        super(nanoTime);
        this.task = task;
    }

    @Override
    public final void run() {
        this.task.run();
    }

    @Override
    public final String toString() {
        return super.toString() + this.task;
    }
}
