// Stands in for a task library's shared executors: the immediate executor.
package unnamed;

public final class TaskExecutors {
    public static final TaskExecutors INSTANCE = new TaskExecutors();

    public final TaskExecutor taskExecutor = new TaskExecutor();

    private TaskExecutors() {
    }
}
