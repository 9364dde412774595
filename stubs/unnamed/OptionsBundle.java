// Stands in for the renamed camera-framework option bundle (CameraX OptionsBundle): a frozen copy of
// a builder's options.
package unnamed;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class OptionsBundle {
    public final Map<OptionKey, Object> values;

    private OptionsBundle(Map<OptionKey, Object> values) {
        this.values = values;
    }

    public static OptionsBundle copyOf(MutableOptions options) {
        return new OptionsBundle(Collections.unmodifiableMap(new LinkedHashMap<>(options.values)));
    }

    public Object get(OptionKey key) {
        return values.get(key);
    }
}
