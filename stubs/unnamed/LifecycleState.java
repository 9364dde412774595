// Stands in for the renamed lifecycle state enum: hands on to androidx.lifecycle.Lifecycle.State.
package unnamed;

import androidx.lifecycle.Lifecycle;

public final class LifecycleState {
    public static final Lifecycle.State DESTROYED = Lifecycle.State.DESTROYED;

    private LifecycleState() {
    }
}
