package unnamed;

/**
 * Kind 21: loads the models off the main thread when the controller starts, so the first frame does
 * not wait for them.
 */
public final class StartupTask implements Runnable {
    public StartupTask(int kind, DocScannerCameraController controller) {
    }

    @Override
    public void run() {
        ModelLoader.INSTANCE.loaded();
    }
}
