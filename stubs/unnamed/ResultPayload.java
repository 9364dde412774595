// Stands in for the outcome that a library hands to a ResultCallback: success, or the failure it
// carries.
package unnamed;

public final class ResultPayload {
    /** Null when the call succeeded. */
    public final Exception error;

    public ResultPayload(Exception error) {
        this.error = error;
    }
}
