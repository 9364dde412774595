package unnamed;

import expo.modules.docscanner.DocScannerNative;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Loads the three models (live edges, still edges, orientation) once per process from the files
 * shipped with the module under docscanner/ on the class path. The outcome, null included, is kept.
 */
public final class ModelLoader {

    public static final ModelLoader INSTANCE = new ModelLoader();

    private boolean tried;
    private ModelHandle handle;

    private ModelLoader() {
    }

    /** The loaded models, or null when the native library or a model could not be loaded. */
    public synchronized ModelHandle loaded() {
        if (!tried) {
            tried = true;
            handle = load();
        }
        return handle;
    }

    private static ModelHandle load() {
        if (!DocScannerNative.INSTANCE.loadNativeLibrary()) {
            return null;
        }
        try {
            long pointer = DocScannerNative.INSTANCE.loadModels(read("edge_live"), read("edge_still"), read("orient"));
            return pointer != 0L ? new ModelHandle(pointer) : null;
        } catch (IOException e) {
            return null;
        }
    }

    // The native side reads the model through the buffer's address, so it is a direct buffer.
    private static ByteBuffer read(String name) throws IOException {
        try (InputStream in = ModelLoader.class.getResourceAsStream("/docscanner/" + name + ".model")) {
            byte[] bytes = in.readAllBytes();
            ByteBuffer buffer = ByteBuffer.allocateDirect(bytes.length);
            buffer.put(bytes).flip();
            return buffer;
        }
    }
}
