// Stands in for the renamed camera framework's check that the device takes a configured
// operating mode.
package unnamed;

public interface ModeSupport {
    boolean isSupported();
}
