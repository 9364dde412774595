// Stands in for the camera framework's catalog of features and their tables, filled by the app.
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class FeatureCatalog {
    public static final Lazy<Map<Feature, FeatureTable>> entriesByFeature = LazyKt.lazy(LinkedHashMap::new);

    private FeatureCatalog() {
    }
}
