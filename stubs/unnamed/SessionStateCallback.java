// Stands in for a camera library's capture session state callback; the session config only keeps
// it.
package unnamed;

public interface SessionStateCallback {
}
