// Stands in for the renamed camera-framework camera info (CameraX CameraInfo): what a bound camera
// tells about itself.
package unnamed;

public interface CameraInfo {
    boolean hasFlashUnit();

    LiveState getZoomState();
}
