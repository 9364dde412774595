// Stands in for the renamed camera-framework provider loading (ProcessCameraProvider.getInstance):
// initializes the shared provider with the cameras that the device reports and gives it as a pending
// result. A changed device setting initializes it again.
package unnamed;

import android.content.Context;

public final class CameraProviderLoader {
    private CameraProviderLoader() {
    }

    public static PendingResult load(Context context) {
        ProcessCameraProvider provider = ProcessCameraProvider.INSTANCE;
        SceneCamera.Devices devices = SceneCamera.Devices.fromSetting();
        synchronized (provider) {
            CameraCore core = provider.core;
            if (core == null || !core.cameraRepository.store.setting.equals(devices.setting)) {
                provider.core = new CameraCore(new CameraRepository(devices));
            }
        }
        PendingResult result = new PendingResult();
        result.complete(provider);
        return result;
    }
}
