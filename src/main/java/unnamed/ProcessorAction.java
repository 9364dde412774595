package unnamed;

/** Kind 4: the processor's current crop intrinsics (null when unknown), read per frame by the live core. */
public final class ProcessorAction implements Invokable<Object> {
    public final DocScannerFrameProcessor processor;

    public ProcessorAction(int kind, DocScannerFrameProcessor processor) {
        this.processor = processor;
    }

    @Override
    public Object invoke() {
        return processor.cropPoints;
    }
}
