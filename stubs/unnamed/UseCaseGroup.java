// Stands in for the renamed camera-framework use case group (CameraX UseCaseGroup): use cases bound
// together under one viewport.
package unnamed;

import java.util.List;

public final class UseCaseGroup {
    public final ViewPortSpec viewPort;
    public final List<Object> useCases;

    public UseCaseGroup(ViewPortSpec viewPort, List<Object> useCases) {
        this.viewPort = viewPort;
        this.useCases = useCases;
    }
}
