package unnamed;

import kotlin.Unit;

/**
 * Hands a frame-handling outcome to the view on the main thread, tagged with the processor's start:
 * kind 0 a new hint state, kind 1 the detection of an auto-captured still.
 */
public final class FrameCallback implements StateListener {
    public final DocScannerCameraController controller;
    public final DocScannerFrameProcessor processor;
    public final int kind;

    public FrameCallback(DocScannerCameraController controller, DocScannerFrameProcessor processor, int kind) {
        this.controller = controller;
        this.processor = processor;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        Invokable<Object> callback;
        if (kind == 0) {
            String hint = (String) value;
            callback = () -> {
                controller.cameraView.onHint(hint);
                return Unit.INSTANCE;
            };
        } else {
            DetectionResult result = (DetectionResult) value;
            callback = () -> {
                result.sendTo(controller.cameraView, true);
                return Unit.INSTANCE;
            };
        }
        DocScannerCameraController.postCallback(controller, processor.index, callback);
        return Unit.INSTANCE;
    }
}
