// Stands in for a renamed Kotlin lambda picked by kind: 21 loads the models off the main thread when
// the controller starts, so the first frame does not wait for them.
package unnamed;

public final class StartupTask implements Runnable {
    public final int kind;
    public final DocScannerCameraController controller;

    public StartupTask(int kind, DocScannerCameraController controller) {
        this.kind = kind;
        this.controller = controller;
    }

    @Override
    public void run() {
        ModelLoader.INSTANCE.loaded();
    }
}
