// Stands in for CameraX's camera2 interop view of a camera's info (Camera2CameraInfo): the camera2
// characteristics of the bound camera.
package unnamed;

import android.hardware.camera2.CameraCharacteristics;

public interface Camera2InfoAdapter {
    /** The characteristic's value, or null when the camera does not report it. */
    <T> T getCameraCharacteristic(CameraCharacteristics.Key<T> key);
}
