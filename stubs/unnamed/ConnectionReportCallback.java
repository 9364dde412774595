// Stands in for the Play services client callback told how a service connection turned out.
package unnamed;

public interface ConnectionReportCallback {
    void onReportServiceBinding(ConnectionStatus status);
}
