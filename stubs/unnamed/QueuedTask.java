// Stands in for a concurrency library's wrapper of a task submitted to a sequential executor.
// Only kind 3 is passed: running it runs the submitted task.
package unnamed;

public final class QueuedTask implements Runnable {
    public final Runnable task;

    public QueuedTask(int kind, Runnable task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.run();
    }

    @Override
    public String toString() {
        return task.toString();
    }
}
