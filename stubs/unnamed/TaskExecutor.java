// Stands in for a task library's immediate executor: runs each runnable at once on the calling
// thread.
package unnamed;

import java.util.concurrent.Executor;

public final class TaskExecutor implements Executor {
    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
