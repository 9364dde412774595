// Stands in for the renamed Kotlin reflection factory (kotlin.jvm.internal.Reflection): a Java class
// seen as its KClass. Hands on to the served kotlin-stdlib.
package unnamed;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

public final class ClassRefs {
    public static final ClassRefs FACTORY = new ClassRefs();

    private ClassRefs() {
    }

    public KClass<?> classOf(Class<?> cls) {
        return Reflection.getOrCreateKotlinClass(cls);
    }
}
