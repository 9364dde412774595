// Stands in for CameraX's unwrapping of a camera object as one of its interop types (unwrapAs).
package unnamed;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

public final class Unwrapper {
    private Unwrapper() {
    }

    /** The value seen as the given type, or null when it is not one. */
    public static Object unwrap(Object value, KClass<?> type) {
        Class<?> cls = JvmClassMappingKt.getJavaClass(type);
        return cls.isInstance(value) ? value : null;
    }
}
