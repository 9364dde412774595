// Stands in for the camera framework's tables of a feature: per table, the entries by camera id.
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public final class FeatureTable {
    public final Map<String, Map> tables = new LinkedHashMap<>();
}
