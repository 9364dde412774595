// Stands in for a library callback told that a call succeeded or failed.
package unnamed;

public interface ResultCallback {
    void onSuccess();

    void onFailure(Exception exception);
}
