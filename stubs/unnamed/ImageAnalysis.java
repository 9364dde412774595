// Stands in for the renamed camera-framework analysis use case (CameraX ImageAnalysis): hands the
// camera's frames to the analyzer on its executor, keeping only the latest (a frame that comes while
// one is being analyzed is dropped).
package unnamed;

import java.util.concurrent.Executor;

public final class ImageAnalysis {
    public final ImageAnalysisConfig config;
    private Executor executor;
    private FrameAnalyzer analyzer;
    private boolean busy;

    public ImageAnalysis(ImageAnalysisConfig config) {
        this.config = config;
    }

    public synchronized void setAnalyzer(Executor executor, FrameAnalyzer analyzer) {
        this.executor = executor;
        this.analyzer = analyzer;
    }

    public synchronized void clearAnalyzer() {
        this.executor = null;
        this.analyzer = null;
    }

    /** The camera's side: offers the next frame, made only when the analyzer can take it. */
    synchronized void offer(SceneCamera camera) {
        if (analyzer == null || busy) {
            return;
        }
        busy = true;
        FrameAnalyzer target = analyzer;
        CameraFrame frame = camera.nextFrame(this::frameClosed);
        executor.execute(() -> target.analyze(frame));
    }

    private synchronized void frameClosed() {
        busy = false;
    }
}
