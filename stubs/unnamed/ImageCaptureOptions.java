// Stands in for the renamed camera-framework capture config keys (CameraX ImageCaptureConfig).
package unnamed;

public final class ImageCaptureOptions {
    public static final OptionKey CAPTURE_MODE = new OptionKey();
    public static final int MINIMIZE_LATENCY = 1;

    private ImageCaptureOptions() {
    }
}
