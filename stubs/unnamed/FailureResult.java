// Stands in for kotlin.Result's failure value: the error a continuation is resumed with.
package unnamed;

public final class FailureResult {
    public final Throwable exception;

    public FailureResult(Throwable exception) {
        this.exception = exception;
    }
}
