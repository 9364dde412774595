// Stands in for a renamed Kotlin function type (String) -> Unit: told each new state of a tracker.
package unnamed;

import kotlin.jvm.functions.Function1;

public interface StateListener extends Function1<Object, Object> {
}
