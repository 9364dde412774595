// Stands in for the renamed camera framework's session operating mode: 0 regular, 1 high speed, or
// a custom mode number.
package unnamed;

public final class OperatingModeConfig {
    public final int operatingMode;

    public OperatingModeConfig(int operatingMode) {
        this.operatingMode = operatingMode;
    }
}
