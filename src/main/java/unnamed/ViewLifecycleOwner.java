package unnamed;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

/**
 * The camera view's own lifecycle owner: its registry follows the host activity's lifecycle
 * (through {@link #observer}, added to {@link #host}) until the view destroys it.
 */
public final class ViewLifecycleOwner implements LifecycleOwner {
    public final LifecycleRegistry registry = new LifecycleRegistry(this);
    public Lifecycle host;
    public final LifecycleEventObserver observer = (source, event) -> registry.handleLifecycleEvent(event);

    @Override
    public Lifecycle getLifecycle() {
        return registry;
    }

    /** Stops following the host and ends in DESTROYED. */
    public void destroy() {
        if (host != null) {
            host.removeObserver(observer);
            host = null;
        }
        // The registry has no way down from INITIALIZED, so a never started owner is created first.
        if (registry.getCurrentState() == Lifecycle.State.INITIALIZED) {
            registry.setCurrentState(Lifecycle.State.CREATED);
        }
        registry.setCurrentState(Lifecycle.State.DESTROYED);
    }
}
