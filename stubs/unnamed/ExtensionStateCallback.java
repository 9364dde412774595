// Stands in for a camera library's extension session state callback; the session config only keeps
// it.
package unnamed;

public interface ExtensionStateCallback {
}
