// Stands in for Play services' holder of the listener told about failed connections.
package unnamed;

public final class FailedListenerAdapter {
    public final Object listener;

    public FailedListenerAdapter(Object listener) {
        this.listener = listener;
    }
}
