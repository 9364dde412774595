// Stands in for the renamed camera-framework camera repository (CameraX CameraRepository): the
// cameras that the device's camera service reports.
package unnamed;

public final class CameraRepository {
    public final SceneCamera.Devices store;

    public CameraRepository(SceneCamera.Devices store) {
        this.store = store;
    }
}
