// Stands in for the camera framework's wrapper around the system CameraManager.
package unnamed;

import android.hardware.camera2.CameraManager;

public final class CameraManagerWrapper {
    public final CameraManager cameraManager;

    public CameraManagerWrapper(CameraManager cameraManager) {
        this.cameraManager = cameraManager;
    }
}
