package unnamed;

import android.util.Log;

import java.util.concurrent.Executor;

/**
 * Auto-capture state of one camera start, shared by the frame case, the still callbacks and
 * takePhoto under {@link #lock}: the last quad, whether a capture holds, and the pending capture.
 */
public final class FrameDetector {
    public final Object lock = new Object();
    /** ControllerTask kind 15: the controller and processor that a still is launched for. */
    public final ControllerTask launcher;
    public final ObjectAdapter analyzer;
    /** The view's autoCapture flag. */
    public final Invokable canCapture;
    public final ControllerAction isCurrent;
    public final FrameCallback onCaptured;
    public final Executor executor;
    /** The live core's last corners, normalized to the still (eight values). */
    public float[] lastQuad;
    public boolean holding;
    public CaptureSession pendingCapture;

    public FrameDetector(ControllerTask launcher, ObjectAdapter analyzer, Invokable canCapture, ControllerAction isCurrent, FrameCallback onCaptured, Executor executor) {
        this.launcher = launcher;
        this.analyzer = analyzer;
        this.canCapture = canCapture;
        this.isCurrent = isCurrent;
        this.onCaptured = onCaptured;
        this.executor = executor;
    }

    /** The quad a still is read with: the snapshot's own when it took one, else the last quad. */
    public float[] resolveQuad(CaptureSession snapshot) {
        synchronized (lock) {
            return snapshot.hasQuad ? snapshot.quad : lastQuad;
        }
    }

    /**
     * Reads the confirmed still's page off the calling thread and reports it as an auto capture.
     * A start that is no longer current drops it and deletes the file.
     */
    public void deliver(CaptureSession session) {
        executor.execute(() -> {
            if (!isCurrent.invoke()) {
                session.file.delete();
                return;
            }
            try {
                onCaptured.invoke(analyzer.detectStill(session.file, session.quad));
            } catch (Exception e) {
                Log.w("DocScanner", "auto capture detection failed", e);
            }
        });
    }
}
