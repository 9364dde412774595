// Stands in for the renamed kotlinx.coroutines.CoroutineStart: how a launched coroutine starts.
package unnamed;

import kotlinx.coroutines.CoroutineStart;

public enum StartMode {
    DEFAULT(CoroutineStart.DEFAULT),
    UNDISPATCHED(CoroutineStart.UNDISPATCHED);

    public final CoroutineStart start;

    StartMode(CoroutineStart start) {
        this.start = start;
    }
}
