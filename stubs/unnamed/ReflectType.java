// Stands in for Kotlin's reflected type (kotlin.reflect.KType); hands on to it.
package unnamed;

import kotlin.reflect.KType;

public interface ReflectType extends KType {
}
