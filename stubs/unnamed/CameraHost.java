// Stands in for expo-camera's holder of the current camera view, which a view is handed to.
package unnamed;

import expo.modules.camera.ExpoCameraView;

public class CameraHost {
    /** The camera view last handed to this host, or null. */
    public ExpoCameraView view;
}
