// Stands in for the renamed camera framework's capture session state callback, handed to the
// SessionFactory.
package unnamed;

public interface SessionCallback {
}
