// Stands in for a library callback told that a call succeeded or failed.
package unnamed;

public interface ResultCallback {
    void onSuccess();

    void onFailure(Exception exception);

    /** Hands on the outcome: onSuccess, or onFailure with the payload's error. */
    default void invoke(ResultPayload result) {
        if (result.error == null) {
            onSuccess();
        } else {
            onFailure(result.error);
        }
    }
}
