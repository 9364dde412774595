package unnamed;

import java.io.File;

/** Kind 2: takes an auto-capture still into the folder for the start it was asked in. */
public final class CaptureTask implements Runnable {
    public final DocScannerCameraController host;
    public final int generation;
    public final CaptureCallback callback;
    public final File directory;

    public CaptureTask(DocScannerCameraController host, int generation, CaptureCallback callback, File directory, int kind) {
        this.host = host;
        this.generation = generation;
        this.callback = callback;
        this.directory = directory;
    }

    @Override
    public void run() {
        host.capture(generation, callback, directory);
    }
}
