// Stands in for the compute functions of a serialization library's per-class caches. Kinds 25 and
// 26 make the non-null and the nullable adapter of a class; kinds 27 and 28 make the class's map of
// adapters with serializers and of list adapters.
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

public final class CacheInitializer {
    public final int kind;

    public CacheInitializer(int kind) {
        this.kind = kind;
    }

    public Object create(Class type) {
        switch (kind) {
            case 25:
                return new TypeAdapter(new ClassRef(type), false, null);
            case 26:
                return new TypeAdapter(new ClassRef(type), true, null);
            default:
                return new ConcurrentHashMap();
        }
    }
}
