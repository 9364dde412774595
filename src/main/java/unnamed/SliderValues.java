package unnamed;

import java.util.Map;

/** Reads one slider of an enhance job. */
public final class SliderValues {
    private SliderValues() {
    }

    /** The slider's number, rounded, or fallback when the sliders or the number are missing. */
    public static int read(String key, int fallback, Map sliders) {
        Object value = sliders == null ? null : sliders.get(key);
        return value instanceof Number ? (int) Math.round(((Number) value).doubleValue()) : fallback;
    }
}
