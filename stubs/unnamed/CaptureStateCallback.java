// Stands in for a camera library's capture session state callback as an extension session config
// is given it.
package unnamed;

public interface CaptureStateCallback extends SessionStateCallback {
}
