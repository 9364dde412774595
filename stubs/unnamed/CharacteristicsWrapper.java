// Stands in for the camera framework's camera info that gives the camera's camera2 characteristics.
package unnamed;

import android.hardware.camera2.CameraCharacteristics;

public interface CharacteristicsWrapper extends CameraInfo {
    /** The characteristic's value, or null when the camera does not report it. */
    <T> T get(CameraCharacteristics.Key<T> key);
}
