// Stands in for expo-camera's pairing of a camera host with a weakly held camera view.
package unnamed;

import java.lang.ref.WeakReference;

public final class CameraHostReference {
    public final CameraHost host;
    public final WeakReference reference;

    public CameraHostReference(CameraHost host, WeakReference reference) {
        this.host = host;
        this.reference = reference;
    }
}
