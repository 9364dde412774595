package unnamed;

import kotlin.Unit;

/** Reports the frame results per second to the view. */
public final class FpsReport implements Invokable<Object> {
    public final DocScannerCameraController owner;
    public final double fps;

    public FpsReport(DocScannerCameraController owner, double fps) {
        this.owner = owner;
        this.fps = fps;
    }

    @Override
    public Object invoke() {
        owner.cameraView.onFps(fps);
        return Unit.INSTANCE;
    }
}
