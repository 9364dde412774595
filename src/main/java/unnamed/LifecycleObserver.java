package unnamed;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * The controller's lifecycle observer (kind 1): stops the controller when its lifecycle owner is
 * destroyed, as the view's stop does.
 */
public final class LifecycleObserver implements LifecycleEventObserver {
    public final DocScannerCameraController controller;

    public LifecycleObserver(int kind, DocScannerCameraController controller) {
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
