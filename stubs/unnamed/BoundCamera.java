// Stands in for the renamed camera-framework bound camera (CameraX Camera): the camera that a bind
// gave, with its info and its control.
package unnamed;

public final class BoundCamera {
    private final SceneCamera camera;

    public BoundCamera(SceneCamera camera) {
        this.camera = camera;
    }

    public CameraInfo getCameraInfo() {
        return camera;
    }

    public SceneCamera getCameraControl() {
        return camera;
    }
}
