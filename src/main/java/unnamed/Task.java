/*
 * One-shot completion cell guarded by lock: the first of result, error or cancellation wins. That
 * completion sets completed, wakes threads waiting on the lock, and runs the registered listeners
 * once before dropping the list. call hands a Callable to an executor through a TaskSource and
 * returns that source's task, which fails with ExecutionFailure if the executor rejects the work.
 * TRUE_TASK and FALSE_TASK are shared tasks already completed with a Boolean.
 */
package unnamed;

import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public final class Task {
    public static final TaskExecutor TASK_EXECUTOR;
    public Exception error;
    public ArrayList listeners = new ArrayList<>();
    public boolean completed;
    public boolean cancelled;
    public Object result;
    public final Object lock = new Object();

    public static final Task TRUE_TASK;
    public static final Task FALSE_TASK;

    static {
        TASK_EXECUTOR = TaskExecutors.INSTANCE.taskExecutor;
        TRUE_TASK = new Task(Boolean.TRUE);
        FALSE_TASK = new Task(Boolean.FALSE);
    }

    public Task() {
    }

    /**
     * The int argument is ignored, and the task starts out cancelled.
     */
    public Task(int unused) {
        trySetCancelled();
    }

    public Task(Boolean value) {
        trySetResult(value);
    }

    public static Task call(Callable callable, Executor executor) {
        TaskSource source = new TaskSource();
        try {
            executor.execute(new DispatchRunnable(source, 16, callable));
        } catch (Exception e) {
            // Only exceptions thrown by execute itself, such as a rejection, are caught here.
            source.setError(new ExecutionFailure(e));
        }
        return (Task) source.task;
    }

    public static Task forError(Exception exc) {
        Task task = new Task();
        synchronized (task.lock) {
            if (!task.completed) {
                task.completed = true;
                task.error = exc;
                task.lock.notifyAll();
                task.runListeners();
                return task;
            }
        }
        Errors.fail("Cannot set the error on a completed task.");
        return null;
    }

    public final Exception getError() {
        synchronized (this.lock) {
            return this.error;
        }
    }

    /**
     * getError takes the same lock again. Java monitors are reentrant, so the nested locking does
     * not block.
     */
    public final boolean isFaulted() {
        synchronized (this.lock) {
            return getError() != null;
        }
    }

    /**
     * Runs while holding lock, so listeners execute inside it. A throwing listener ends the loop:
     * runtime exceptions propagate as they are, and checked ones are wrapped in RuntimeException.
     */
    public final void runListeners() {
        synchronized (this.lock) {
            for (TaskListener listener : (ArrayList<TaskListener>) this.listeners) {
                try {
                    listener.onComplete(this);
                } catch (RuntimeException runtimeException) {
                    throw runtimeException;
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
            this.listeners = null;
        }
    }

    public final boolean trySetCancelled() {
        synchronized (this.lock) {
            if (!this.completed) {
                this.completed = true;
                this.cancelled = true;
                this.lock.notifyAll();
                runListeners();
                return true;
            }
        }
        return false;
    }

    /**
     * Once the task is completed by any path, returns false and leaves it untouched.
     */
    public final boolean trySetResult(Object value) {
        synchronized (this.lock) {
            if (!this.completed) {
                this.completed = true;
                this.result = value;
                this.lock.notifyAll();
                runListeners();
                return true;
            }
        }
        return false;
    }
}
