// Stands in for a camera library's output configuration (a postview output here); the session
// config only keeps it.
package unnamed;

public interface OutputConfig {
}
