// Stands in for a reflection library's resolver of Java classes: one ResolvedClass per class,
// made on first request and kept.
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class JavaClassResolver {
    private final Map<Class, ResolvedClass> resolved = new HashMap<>();

    public synchronized ResolvedClass resolve(String name, ClassRef classRef) {
        ResolvedClass result = resolved.get(classRef.type);
        if (result == null) {
            result = new ResolvedClass(classRef, this);
            resolved.put(classRef.type, result);
        }
        return result;
    }
}
