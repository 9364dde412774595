// Stands in for a library registry of entries kept by class.
package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ClassRegistry {
    public final Map<Class, Object> entries = new ConcurrentHashMap<>();
}
