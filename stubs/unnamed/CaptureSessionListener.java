// Stands in for a camera library's interop listener of capture session events; the config only
// keeps it.
package unnamed;

public interface CaptureSessionListener {
}
