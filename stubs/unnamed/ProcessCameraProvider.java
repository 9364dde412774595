// Stands in for the renamed camera-framework provider (CameraX ProcessCameraProvider with its
// LifecycleCamera): binds use cases to a camera under a lifecycle owner. The camera streams while the
// owner is started and is unbound when the owner is destroyed; a camera held by another live owner
// refuses the bind (IllegalStateException), a missing lens too (IllegalArgumentException).
package unnamed;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.Arrays;

public final class ProcessCameraProvider {
    public static final ProcessCameraProvider INSTANCE = new ProcessCameraProvider();

    public volatile CameraCore core;

    private ProcessCameraProvider() {
    }

    /** Main thread only. */
    public BoundCamera bindToLifecycle(LifecycleOwner owner, LensSelector selector, UseCaseGroup group) {
        SceneCamera camera = selector.select(core.cameraRepository.store.getCameras());
        if (camera.owner != null && camera.owner != owner) {
            throw new IllegalStateException("The camera is in use by another lifecycle owner");
        }
        camera.viewPort = group.viewPort;
        for (Object useCase : group.useCases) {
            if (!camera.useCases.contains(useCase)) {
                camera.useCases.add(useCase);
            }
            if (useCase instanceof ImageCapture) {
                ((ImageCapture) useCase).camera = camera;
            }
        }
        if (camera.owner == null) {
            camera.owner = owner;
            camera.ownerObserver = (LifecycleEventObserver) (source, event) -> {
                if (event == Lifecycle.Event.ON_START) {
                    camera.open();
                } else if (event == Lifecycle.Event.ON_STOP) {
                    camera.close();
                } else if (event == Lifecycle.Event.ON_DESTROY) {
                    unbind(camera.useCases.toArray());
                }
            };
            // Catches up with the owner's state, so an already started owner opens the camera here.
            owner.getLifecycle().addObserver(camera.ownerObserver);
        }
        return new BoundCamera(camera);
    }

    /** Unbinds these use cases; a camera left with none closes and is free for any owner. Main thread only. */
    public void unbind(Object... useCases) {
        CameraCore core = this.core;
        if (core == null) {
            return;
        }
        for (SceneCamera camera : core.cameraRepository.store.getCameras()) {
            if (!camera.useCases.removeAll(Arrays.asList(useCases))) {
                continue;
            }
            for (Object useCase : useCases) {
                if (useCase instanceof ImageCapture) {
                    ((ImageCapture) useCase).camera = null;
                }
            }
            if (camera.useCases.isEmpty()) {
                camera.close();
                camera.owner.getLifecycle().removeObserver(camera.ownerObserver);
                camera.owner = null;
                camera.ownerObserver = null;
            }
        }
    }
}
