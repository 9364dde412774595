// Stands in for the renamed camera-framework camera selector (CameraX CameraSelector): BACK picks the
// first back-facing camera.
package unnamed;

import java.util.List;

public final class LensSelector {
    public static final LensSelector BACK = new LensSelector(SceneCamera.LENS_FACING_BACK);

    public final int lensFacing;

    private LensSelector(int lensFacing) {
        this.lensFacing = lensFacing;
    }

    public SceneCamera select(List<SceneCamera> cameras) {
        for (SceneCamera camera : cameras) {
            if (camera.lensFacing == lensFacing) {
                return camera;
            }
        }
        throw new IllegalArgumentException("No available camera can be found");
    }
}
