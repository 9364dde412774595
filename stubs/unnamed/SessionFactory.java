// Stands in for the renamed camera framework's capture session factory: creates a session in the
// given operating mode with the session parameters and options.
package unnamed;

import java.util.Map;

public interface SessionFactory {
    Object create(int operatingMode, OperatingModeConfig config, boolean flag, SessionCallback callback,
            Object extra, Map sessionParameters, Map sessionOptions);
}
