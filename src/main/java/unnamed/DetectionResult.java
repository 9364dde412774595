/*
 * Carries one captured still's detection to the camera view's onCaptured event. sendTo turns the
 * flat corner array into four [x, y] pairs of doubles, the shape the event takes. It passes the
 * other fields through unchanged, along with the caller's auto flag.
 */
package unnamed;

import expo.modules.docscanner.camera.DocScannerCameraView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The detection of a captured still, as the view's onCaptured event reports it. */
public final class DetectionResult {
    public final String uri;
    /** Corners x0, y0 .. x3, y3 in pixels of the upright still. */
    public final float[] quad;
    public final int width;
    public final int height;
    public final String status;
    public final boolean prior;
    public final double confidence;
    public final List offFrame;

    public DetectionResult(String uri, float[] quad, int width, int height, String status, boolean prior, double confidence, List offFrame) {
        this.uri = uri;
        this.quad = quad;
        this.width = width;
        this.height = height;
        this.status = status;
        this.prior = prior;
        this.confidence = confidence;
        this.offFrame = offFrame;
    }

    public void sendTo(DocScannerCameraView view, boolean auto) {
        List<List<Double>> points = new ArrayList<>(4);
        // quad needs at least eight values. For example, {10, 20, 90, 20, 90, 120, 10, 120}
        // becomes [[10, 20], [90, 20], [90, 120], [10, 120]].
        for (int i = 0; i < 4; i++) {
            points.add(Arrays.asList((double) quad[2 * i], (double) quad[2 * i + 1]));
        }
        view.onCaptured(uri, width, height, points, auto, status, prior, confidence, offFrame);
    }
}
