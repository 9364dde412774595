// Stands in for the renamed Kotlin function type kotlin.jvm.functions.Function1: a call that takes
// one argument and gives one value. It hands on to the served kotlin-stdlib interface.
package unnamed;

import kotlin.jvm.functions.Function1;

public interface UnaryInvokable<P, R> extends Function1<P, R> {
}
