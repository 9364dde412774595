// Stands in for the renamed Kotlin function type kotlin.jvm.functions.Function0: a call that takes
// no argument and gives one value. It hands on to the served kotlin-stdlib interface.
package unnamed;

import kotlin.jvm.functions.Function0;

public interface Invokable<R> extends Function0<R> {
}
