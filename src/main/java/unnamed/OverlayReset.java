/*
 * Invoking it passes a null quad to the owner's camera view, then returns Kotlin's Unit singleton
 * as its result.
 */
package unnamed;

import kotlin.Unit;

/** Clears the view's quad overlay (kind 0). */
public final class OverlayReset implements Invokable<Object> {
    public final DocScannerCameraController owner;

    public OverlayReset(DocScannerCameraController owner, int kind) {
        this.owner = owner;
    }

    @Override
    public Object invoke() {
        owner.cameraView.onQuad(null);
        return Unit.INSTANCE;
    }
}
