package unnamed;

/**
 * The filters of enhance, by the key that callers pass. The native filter number is the ordinal:
 * 0 original (upright, sliders only), 1 grayscale, 2 bw (black ink on white), 3 color (stretched
 * contrast, white paper).
 */
public enum EnhanceMode {
    ORIGINAL("original"),
    GRAYSCALE("grayscale"),
    BW("bw"),
    COLOR("color");

    public final String key;

    EnhanceMode(String key) {
        this.key = key;
    }
}
