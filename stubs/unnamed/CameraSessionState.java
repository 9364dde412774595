// Stands in for the renamed camera framework's session settings: whether operating modes are
// supported, the configured mode, and the session parameters and options, each computed lazily.
package unnamed;

import kotlin.Lazy;

public final class CameraSessionState {
    public final Lazy support;
    public final Lazy config;
    public final Lazy sessionParameters;
    public final Lazy sessionOptions;

    public CameraSessionState(Lazy support, Lazy config, Lazy sessionParameters, Lazy sessionOptions) {
        this.support = support;
        this.config = config;
        this.sessionParameters = sessionParameters;
        this.sessionOptions = sessionOptions;
    }
}
