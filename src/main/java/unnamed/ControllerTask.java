package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * A task of the camera controller picked by kind, run on the main executor with the generation it
 * was made for: 6 takes the loaded camera provider and binds, 7 runs a callback; both only while
 * that generation is current.
 */
public final class ControllerTask implements Runnable {
    public final DocScannerCameraController controller;
    public final int generation;
    public final Object payload;
    public final int kind;

    public ControllerTask(DocScannerCameraController controller, int generation, Object payload, int kind) {
        this.controller = controller;
        this.generation = generation;
        this.payload = payload;
        this.kind = kind;
    }

    /** Kind 15 (never run): the controller and the processor (payload) that the frame case launches an auto-capture still for. */
    public ControllerTask(DocScannerCameraController controller, int kind, Object payload) {
        this(controller, 0, payload, kind);
    }

    @Override
    public void run() {
        if (!controller.isCurrent(generation)) {
            return;
        }
        if (kind == 6) {
            controller.cameraProvider = (ProcessCameraProvider) ((PendingResult) payload).get();
            controller.bindCamera();
        } else {
            ((Function0) payload).invoke();
        }
    }
}
