package unnamed;

/**
 * The native model set made by {@code DocScannerNative.loadModels}: the pointer that the native
 * calls take as {@code models}.
 */
public final class ModelHandle {

    public final long pointer;

    public ModelHandle(long pointer) {
        this.pointer = pointer;
    }
}
