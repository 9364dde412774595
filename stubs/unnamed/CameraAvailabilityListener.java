// Stands in for the camera framework's availability callback that tells a listener each time a
// camera becomes available or unavailable; hands on to CameraManager.AvailabilityCallback.
package unnamed;

import android.hardware.camera2.CameraManager;

public class CameraAvailabilityListener extends CameraManager.AvailabilityCallback {
    public final Runnable onChange;

    public CameraAvailabilityListener(Runnable onChange) {
        this.onChange = onChange;
    }

    @Override
    public void onCameraAvailable(String cameraId) {
        onChange.run();
    }

    @Override
    public void onCameraUnavailable(String cameraId) {
        onChange.run();
    }
}
