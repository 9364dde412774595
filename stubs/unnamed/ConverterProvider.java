// Stands in for expo-modules-core's provider of type converters: one converter per runtime class.
package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ConverterProvider {
    private final Map<Class, ValueConverter> converters = new ConcurrentHashMap<>();

    public ValueConverter obtain(TypeInfo typeInfo) {
        return converters.computeIfAbsent(typeInfo.type.classifier(), ValueConverter::new);
    }
}
