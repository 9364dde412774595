package unnamed;

/**
 * The controller's analyzer (kind 4): hands each analysis frame to the current frame processor and
 * closes the frame.
 */
public final class FrameAnalyzer {
    public final DocScannerCameraController controller;

    public FrameAnalyzer(int kind, DocScannerCameraController controller) {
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
