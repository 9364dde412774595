// Stands in for a task library's executor exception: what an executor threw when handed a task.
package unnamed;

public final class ExecutionFailure extends RuntimeException {
    public ExecutionFailure(Exception cause) {
        super("An exception was thrown by an Executor", cause);
    }
}
