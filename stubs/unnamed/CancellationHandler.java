// Stands in for a coroutine library's handler run when a job is cancelled.
package unnamed;

public interface CancellationHandler {
    void onCancelled(Throwable cause);
}
