// Stands in for Play services' listener of failed connections.
package unnamed;

public interface FailedConnectionListener {
    void onConnectionFailed(ConnectionStatus status);
}
