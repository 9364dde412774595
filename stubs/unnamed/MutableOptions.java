// Stands in for the renamed camera-framework mutable option set (CameraX MutableOptionsBundle): the
// options a use case builder collects.
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public final class MutableOptions {
    public final Map<OptionKey, Object> values = new LinkedHashMap<>();

    public void put(OptionKey key, Object value) {
        values.put(key, value);
    }
}
