package unnamed;

/** The sliders of enhance: brightness and contrast (0 neutral) and sharpness (the "detail" slider, 100 neutral). */
public final class EnhanceSettings {
    public final int brightness;
    public final int contrast;
    public final int sharpness;

    public EnhanceSettings(int brightness, int contrast, int sharpness) {
        this.brightness = brightness;
        this.contrast = contrast;
        this.sharpness = sharpness;
    }
}
