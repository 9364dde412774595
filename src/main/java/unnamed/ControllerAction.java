package unnamed;

/** Kind 2: whether the processor's start is still the controller's current one. */
public final class ControllerAction implements BooleanProvider {
    public final DocScannerCameraController controller;
    public final DocScannerFrameProcessor processor;

    public ControllerAction(DocScannerCameraController controller, int kind, DocScannerFrameProcessor processor) {
        this.controller = controller;
        this.processor = processor;
    }

    @Override
    public Boolean invoke() {
        return controller.isCurrent(processor.index);
    }
}
