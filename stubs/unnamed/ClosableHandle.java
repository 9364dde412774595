// Stands in for a library resource that can be closed without a checked error.
package unnamed;

public interface ClosableHandle {
    void close();
}
