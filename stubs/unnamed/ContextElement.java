// Stands in for kotlin's CoroutineContext.Element as a ContextMap gives it.
package unnamed;

import kotlin.coroutines.CoroutineContext;

public interface ContextElement extends CoroutineContext.Element {
}
