// Stands in for a task library's shared executors: a background pool and the immediate executor.
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class TaskExecutors {
    public static final TaskExecutors INSTANCE = new TaskExecutors();

    public final ExecutorService executorService = Executors.newCachedThreadPool();
    public final TaskExecutor taskExecutor = new TaskExecutor();

    private TaskExecutors() {
    }
}
