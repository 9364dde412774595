// Stands in for a renamed lifecycle observer lambda picked by kind: 1 stops the controller when its
// lifecycle owner is destroyed (as the view's stop does). Hands on to androidx LifecycleEventObserver.
package unnamed;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class LifecycleObserver implements LifecycleEventObserver {
    public final int kind;
    public final DocScannerCameraController controller;

    public LifecycleObserver(int kind, DocScannerCameraController controller) {
        this.kind = kind;
        this.controller = controller;
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_DESTROY && controller.active) {
            controller.active = false;
            controller.generation++;
            controller.release();
        }
    }
}
