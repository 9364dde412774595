// Stands in for a renamed error handler: receives a failure.
package unnamed;

public interface ErrorSink {
    void onError(Throwable error);
}
