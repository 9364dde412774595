package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Kind 1 watches the bound camera's zoom. A zoom change changes the crop's intrinsics, so the frame
 * processor forgets its frame geometry and the next frame computes the crop points again.
 */
public final class ZoomStateObserver implements Function1<Object, Unit> {
    public final DocScannerCameraController controller;

    public ZoomStateObserver(int kind, DocScannerCameraController controller) {
        this.controller = controller;
    }

    @Override
    public Unit invoke(Object zoom) {
        DocScannerFrameProcessor session = controller.previewSession;
        if (session != null) {
            session.lastImageSize = null;
        }
        return Unit.INSTANCE;
    }
}
