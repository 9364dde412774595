// Stands in for Play services' connection result: code 0 is success, any other code a failure.
package unnamed;

public final class ConnectionStatus {
    public final int code;

    public ConnectionStatus(int code) {
        this.code = code;
    }
}
