// Stands in for a task library's Android executors: the one that runs on the main thread.
package unnamed;

public final class PlatformExecutors {
    public static final PlatformExecutors DEFAULT = new PlatformExecutors();

    public final MainThreadExecutor mainExecutor = new MainThreadExecutor();

    private PlatformExecutors() {
    }
}
