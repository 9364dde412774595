// Stands in for the camera framework's monitor of which cameras are available; hands on to
// CameraManager.AvailabilityCallback.
package unnamed;

import android.hardware.camera2.CameraManager;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class CameraAvailabilityMonitor extends CameraManager.AvailabilityCallback {
    public final Set<String> available = ConcurrentHashMap.newKeySet();

    @Override
    public void onCameraAvailable(String cameraId) {
        available.add(cameraId);
    }

    @Override
    public void onCameraUnavailable(String cameraId) {
        available.remove(cameraId);
    }
}
