// Stands in for the renamed camera-framework analysis config (CameraX ImageAnalysisConfig): the
// frozen options of the analysis use case.
package unnamed;

public final class ImageAnalysisConfig {
    public static final OptionKey OUTPUT_FORMAT_OPTION = new OptionKey();
    public static final OptionKey BACKPRESSURE_OPTION = new OptionKey();
    public static final int OUTPUT_YUV_420_888 = 1;
    public static final int KEEP_ONLY_LATEST = 0;

    public final OptionsBundle options;

    public ImageAnalysisConfig(OptionsBundle options) {
        this.options = options;
    }
}
