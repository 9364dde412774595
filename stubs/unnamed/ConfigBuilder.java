// Stands in for the renamed camera-framework use case builders (CameraX Preview.Builder,
// ImageAnalysis.Builder, ImageCapture.Builder): kind 0 analysis, 1 capture, 2 preview only names
// it; each collects options, and preview and capture build their use case from a frozen copy.
package unnamed;

public final class ConfigBuilder {
    public final MutableOptions options = new MutableOptions();

    public ConfigBuilder(int kind) {
    }

    public Preview buildPreview() {
        return new Preview(OptionsBundle.copyOf(options));
    }

    public ImageCapture buildImageCapture() {
        return new ImageCapture(OptionsBundle.copyOf(options));
    }
}
