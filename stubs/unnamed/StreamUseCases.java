// Stands in for the camera framework's stream use cases, each with its camera2 id.
package unnamed;

import android.hardware.camera2.CameraMetadata;

public enum StreamUseCases {
    PREVIEW(CameraMetadata.SCALER_AVAILABLE_STREAM_USE_CASES_PREVIEW),
    VIDEO_RECORD(CameraMetadata.SCALER_AVAILABLE_STREAM_USE_CASES_VIDEO_RECORD);

    public final long id;

    StreamUseCases(long id) {
        this.id = id;
    }
}
