// Stands in for a library's listeners by event key, each key's listeners by id; guarded by the
// registry's own lock.
package unnamed;

import java.util.HashMap;
import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class ListenerRegistry {
    public final Map<Object, Map<Object, Function1>> listenersByKey = new HashMap<>();
}
