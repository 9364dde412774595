// Stands in for the renamed observable value of the camera framework (androidx LiveData): an
// observer registered with a lifecycle owner gets the current value and each later one on the main
// thread while its owner is at least started.
package unnamed;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class LiveState {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<Function1, LifecycleOwner> observers = new LinkedHashMap<>();
    private volatile Object value;

    public LiveState(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return value;
    }

    /** Sets the value from any thread; observers hear of it on the main thread. */
    public void post(Object newValue) {
        value = newValue;
        mainHandler.post(() -> {
            for (Map.Entry<Function1, LifecycleOwner> entry : new ArrayList<>(observers.entrySet())) {
                notify(entry.getKey(), entry.getValue());
            }
        });
    }

    /** Main thread only. */
    public void observe(LifecycleOwner owner, Function1 observer) {
        observers.put(observer, owner);
        notify(observer, owner);
    }

    public void removeObserver(Function1 observer) {
        observers.remove(observer);
    }

    private void notify(Function1 observer, LifecycleOwner owner) {
        if (observers.containsKey(observer) && owner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            observer.invoke(value);
        }
    }
}
