// Stands in for kotlin's CoroutineContext seen as a map of elements by key: a lookup gives the
// element under the key, or null when there is none or it is not a ContextElement.
package unnamed;

import kotlin.coroutines.CoroutineContext;

public final class ContextMap {
    public final CoroutineContext context;

    public ContextMap(CoroutineContext context) {
        this.context = context;
    }

    public ContextElement get(CoroutineContext.Key key) {
        Object element = context.get(key);
        return element instanceof ContextElement ? (ContextElement) element : null;
    }
}
