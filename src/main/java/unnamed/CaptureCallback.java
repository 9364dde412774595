package unnamed;

import java.io.File;

/**
 * Kind 0: the still of a disposable auto-capture session. The controller's capture hands the saved
 * file (null when the still failed) to onStill; as a quad source it gives the detector's quad for it.
 */
public final class CaptureCallback implements Invokable<Object> {
    public final FrameDetector detector;
    public final CaptureSession session;

    public CaptureCallback(FrameDetector detector, int kind, CaptureSession session) {
        this.detector = detector;
        this.session = session;
    }

    @Override
    public Object invoke() {
        return detector.resolveQuad(session);
    }

    /**
     * Keeps the file for delivery once the live core confirms the session, delivering at once when
     * it already has. A discarded session's file is deleted; a failed still frees the slot so the
     * next steady frame starts another.
     */
    public void onStill(File file) {
        boolean deliver;
        synchronized (detector.lock) {
            if (file == null || session.discarded) {
                session.discarded = true;
                if (detector.pendingCapture == session) {
                    detector.pendingCapture = null;
                }
                if (file != null) {
                    file.delete();
                }
                return;
            }
            session.file = file;
            session.imageReady = true;
            deliver = session.confirmed;
        }
        if (deliver) {
            detector.deliver(session);
        }
    }
}
