// Stands in for the renamed camera framework's session operating mode: a standard one (0 regular,
// 1 high speed) or a custom mode number, which must not be one of the standard numbers.
package unnamed;

public final class OperatingModeConfig {
    public final int operatingMode;
    public final boolean custom;

    public OperatingModeConfig(int operatingMode, boolean custom) {
        this.operatingMode = operatingMode;
        this.custom = custom;
    }
}
