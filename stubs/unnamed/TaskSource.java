// Stands in for a task library's completion source: owns a new Task and completes it once.
package unnamed;

public final class TaskSource {
    public final Task task = new Task();

    public void setResult(Object value) {
        if (!task.trySetResult(value)) {
            throw new IllegalStateException("Cannot set the result of a completed task.");
        }
    }

    public void setCancelled() {
        if (!task.trySetCancelled()) {
            throw new IllegalStateException("Cannot cancel a completed task.");
        }
    }

    public void setError(Exception error) {
        synchronized (task.lock) {
            if (task.completed) {
                throw new IllegalStateException("Cannot set the error on a completed task.");
            }
            task.completed = true;
            task.error = error;
            task.lock.notifyAll();
            task.runListeners();
        }
    }
}
