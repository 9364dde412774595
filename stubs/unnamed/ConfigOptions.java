// Stands in for the renamed camera-framework use case config keys and checks (CameraX
// ImageOutputConfig / ImageAnalysis.Builder checks).
package unnamed;

public final class ConfigOptions {
    public static final OptionKey RESOLUTION_OPTION = new OptionKey();

    private ConfigOptions() {
    }

    /** Refuses an analysis config that this stand-in cannot serve: YUV frames, keeping only the latest. */
    public static void validate(ImageAnalysisConfig config) {
        Object format = config.options.get(ImageAnalysisConfig.OUTPUT_FORMAT_OPTION);
        Object backpressure = config.options.get(ImageAnalysisConfig.BACKPRESSURE_OPTION);
        if (!Integer.valueOf(ImageAnalysisConfig.OUTPUT_YUV_420_888).equals(format) || !Integer.valueOf(ImageAnalysisConfig.KEEP_ONLY_LATEST).equals(backpressure)) {
            throw new IllegalArgumentException("Unsupported analysis output " + format + " / backpressure " + backpressure);
        }
    }
}
