// Stands in for the camera framework's chooser of output sizes per format for a camera.
package unnamed;

public final class OutputSizeResolver {
    /** The size profile registered for [cameraId], or null. */
    public static SizeProfile lookupProfile(String cameraId) {
        return (SizeProfile) ProfileRegistry.profiles.get(cameraId);
    }
}
