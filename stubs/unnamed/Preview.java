// Stands in for the renamed camera-framework preview use case (CameraX Preview): hands the camera's
// preview picture and its viewport crop to a surface provider (the PreviewView).
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Rect;

public final class Preview {
    public interface SurfaceProvider {
        /** Called on the main thread with the stream's picture and the viewport's crop of it. */
        void onSurfaceRequested(Bitmap picture, Rect cropRect);
    }

    public final OptionsBundle options;
    public volatile SurfaceProvider surfaceProvider;

    public Preview(OptionsBundle options) {
        this.options = options;
    }

    public void setSurfaceProvider(SurfaceProvider surfaceProvider) {
        this.surfaceProvider = surfaceProvider;
    }
}
