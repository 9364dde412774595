// Stands in for a renamed Kotlin lambda picked by kind: 4 is the controller's analyzer, which hands
// each analysis frame to the current frame processor and closes the frame.
package unnamed;

public final class FrameAnalyzer {
    public final int kind;
    public final DocScannerCameraController controller;

    public FrameAnalyzer(int kind, DocScannerCameraController controller) {
        this.kind = kind;
        this.controller = controller;
    }

    public void analyze(CameraFrame frame) {
        try {
            controller.firstFrameSeen = true;
            DocScannerFrameProcessor session = controller.previewSession;
            if (session != null) {
                session.updateFrame(frame);
                session.frameProcessor.analyze(frame);
            }
        } finally {
            frame.close();
        }
    }
}
