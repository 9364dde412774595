// Stands in for the camera framework's question about one camera: its id and stream configuration.
package unnamed;

public final class CameraQuery {
    public final String cameraId;
    public final StreamConfigWrapper streamConfig;

    public CameraQuery(String cameraId, StreamConfigWrapper streamConfig) {
        this.cameraId = cameraId;
        this.streamConfig = streamConfig;
    }
}
