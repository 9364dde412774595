// Stands in for the renamed camera-framework core (CameraX CameraX instance): holds the camera
// repository of one initialization.
package unnamed;

public final class CameraCore {
    public final CameraRepository cameraRepository;

    public CameraCore(CameraRepository cameraRepository) {
        this.cameraRepository = cameraRepository;
    }
}
