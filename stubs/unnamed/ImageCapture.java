// Stands in for the renamed camera-framework capture use case (CameraX ImageCapture): takes a still
// from the bound camera as a JPEG file (quality 100 when maximizing quality, 95 when minimizing
// latency) and reports to a callback on the given executor.
package unnamed;

import android.util.Size;

import java.io.File;
import java.util.concurrent.Executor;

public final class ImageCapture {
    public interface SavedCallback {
        void onImageSaved(File file);

        void onError(Exception error);
    }

    public final OptionsBundle options;
    /** The camera while bound. */
    volatile SceneCamera camera;
    /** The still size of the last bound camera. */
    volatile Size resolution;

    public ImageCapture(OptionsBundle options) {
        this.options = options;
    }

    public Size getResolution() {
        return resolution;
    }

    public void takePicture(File file, Executor executor, SavedCallback callback) {
        SceneCamera camera = this.camera;
        if (camera == null) {
            executor.execute(() -> callback.onError(new IllegalStateException("Not bound to a valid Camera")));
            return;
        }
        int quality = Integer.valueOf(ImageCaptureOptions.MINIMIZE_LATENCY).equals(options.get(ImageCaptureOptions.CAPTURE_MODE)) ? 95 : 100;
        camera.takePicture(file, quality, executor, callback);
    }
}
