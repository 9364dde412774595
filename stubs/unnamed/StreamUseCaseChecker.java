// Stands in for the camera framework's check that a camera supports the stream use cases asked of it.
package unnamed;

public final class StreamUseCaseChecker {
    public final CameraInfo characteristics;

    public StreamUseCaseChecker(CameraInfo characteristics) {
        this.characteristics = characteristics;
    }
}
