// Stands in for the camera framework's stream configuration of a camera: the features asked of it
// and its output sizes, handed on from android's StreamConfigurationMap.
package unnamed;

import android.hardware.camera2.params.StreamConfigurationMap;
import android.util.Size;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;

public final class StreamConfigWrapper {
    private final StreamConfigurationMap map;
    private final Set<Feature> capabilities;

    public StreamConfigWrapper(StreamConfigurationMap map, Set<Feature> capabilities) {
        this.map = map;
        this.capabilities = capabilities;
    }

    public Set<Feature> getCapabilities() {
        return capabilities;
    }

    public List<Size> getOutputSizes(int format) {
        Size[] sizes = map.getOutputSizes(format);
        return sizes == null ? Collections.emptyList() : Arrays.asList(sizes);
    }
}
