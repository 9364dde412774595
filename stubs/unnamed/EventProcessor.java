// Stands in for a renamed event processor: processes direct events' payloads and launches the
// other events' work in its coroutine scope.
package unnamed;

import kotlinx.coroutines.CoroutineScope;

public abstract class EventProcessor {
    public final CoroutineScope scope;

    protected EventProcessor(CoroutineScope scope) {
        this.scope = scope;
    }

    public abstract void process(Object payload);
}
