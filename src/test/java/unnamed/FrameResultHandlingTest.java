/*
 * Feeds hand-built FrameResult arrays to the result callback of DocScannerFrameProcessor and
 * checks what reaches the camera view: hint and fps events, the overlay quad, and the capture
 * session held by the detector. setUp records every view event as its name followed by its
 * payload. It also builds the controller with an auto-capture supplier that reads the autoCapture
 * field, so a test can switch that field before feeding frames. feed runs pending main-looper
 * tasks before it returns, so each assertion sees the effects of every frame fed so far. idleFor
 * moves the clock forward where timing matters.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Rect;
import android.os.Looper;
import androidx.camera.view.PreviewView;
import expo.modules.docscanner.camera.DocScannerCameraView;
import expo.modules.kotlin.AppContext;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import kotlin.Unit;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The frame case of CallbackDispatcher: hints, fps, overlay and the auto-capture bookkeeping. */
@RunWith(RobolectricTestRunner.class)
public class FrameResultHandlingTest {
    private final List<String> events = new ArrayList<>();
    private boolean autoCapture;
    private DocScannerCameraController controller;
    private DocScannerFrameProcessor processor;
    private FrameDetector detector;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        AppContext appContext = new AppContext(app, null);
        // Names and payloads are joined into one string and compared as is, so both event order
        // and the payload's string form matter.
        appContext.setOnViewEvent((v, name, payload) -> {
            events.add(name + payload);
            return Unit.INSTANCE;
        });
        controller = new DocScannerCameraController(app, new ViewLifecycleOwner(), new PreviewView(app),
                new DocScannerCameraView(app, appContext), Executors.newSingleThreadExecutor(), () -> autoCapture);
        // The controller is marked active at generation 1 before any frame is fed;
        // captureRequestConfirmsAndHolds clears active later on.
        controller.active = true;
        controller.generation = 1;
        processor = new DocScannerFrameProcessor(controller, 1);
        detector = processor.detector;
    }

    // state 0 search, 1 track, 2 hold, 3 capture
    private void feed(int state, boolean aborted, boolean request, boolean page) {
        // Slot 0 holds the state, and slots 1 and 2 hold the flags as 1 or 0. With a page, slots 3
        // and 12 each hold 8, and the eight slots after each are filled: 0.1 to 0.8 in 4..11, and
        // 0 to 70 in steps of 10 in 13..20. Without a page those slots stay 0. SIZE must be at
        // least 21.
        float[] out = new float[FrameResult.SIZE];
        out[0] = state;
        out[1] = aborted ? 1 : 0;
        out[2] = request ? 1 : 0;
        if (page) {
            out[3] = out[12] = 8;
            for (int i = 0; i < 8; i++) {
                out[4 + i] = 0.1f * (i + 1);
                out[13 + i] = 10 * i;
            }
        }
        processor.frameProcessor.onResult.invoke(new FrameResult(out));
        // idle runs the tasks the callback posted without moving the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private CaptureSession pending(boolean confirmed) throws Exception {
        // The session owns a real temp file, so the tests can check whether it was deleted.
        CaptureSession session = new CaptureSession(true);
        session.confirmed = confirmed;
        session.file = File.createTempFile("still", ".jpg");
        detector.pendingCapture = session;
        return session;
    }

    @Test
    public void hintOnStateChangeAndFpsAboutOnceASecond() {
        // Two search frames give one hint, because hints are sent only when the state changes.
        // Frames then arrive at 0, 0, 600, 1000 and 1500 ms of looper time, and only the last one
        // brings an onFps, of 4.0.
        feed(0, false, false, false);
        feed(0, false, false, false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        feed(1, false, false, false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        feed(1, false, false, false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        feed(1, false, false, false);
        assertEquals(List.of("onHint{hint=search}", "onHint{hint=track}", "onFps{fps=4.0}"), events);
    }

    @Test
    public void overlayResetIsSentOnce() {
        // A frame goes to updateFrame before any result. The overlay is then read as the second
        // child of the camera view's first child, so the test depends on that view layout.
        processor.updateFrame(new CameraFrame(640, 480, new Rect(0, 0, 640, 480), null, 0, null));
        ScanOverlay overlay = (ScanOverlay) ((android.view.ViewGroup) controller.cameraView.getChildAt(0)).getChildAt(1);
        feed(1, false, false, true);
        // A track frame with a page, followed by a drop to search, clears the quad. A second
        // search frame leaves a newly set quad alone, so the reset goes out only on the change.
        overlay.setQuad(new float[8]);
        feed(0, false, false, false);
        assertNull(overlay.getQuad());
        overlay.setQuad(new float[8]);
        feed(0, false, false, false);
        assertNotNull(overlay.getQuad());
    }

    @Test
    public void unconfirmedDisposableCaptureIsDiscardedConfirmedOneKept() throws Exception {
        CaptureSession session = pending(false);
        detector.holding = true;
        // An aborted frame with an unconfirmed session ends holding, drops the pending capture and
        // deletes its file.
        feed(1, true, false, true);
        assertFalse(detector.holding);
        assertNull(detector.pendingCapture);
        assertTrue(session.discarded);
        assertFalse(session.file.exists());
        // A still that arrives after the discard is deleted too.
        File late = File.createTempFile("late", ".jpg");
        // A callback for the discarded session deletes the still it is handed instead of keeping
        // it.
        new CaptureCallback(detector, 0, session).onStill(late);
        assertFalse(late.exists());

        CaptureSession kept = pending(true);
        // A confirmed session survives a search frame with its file intact.
        feed(0, false, false, false);
        assertSame(kept, detector.pendingCapture);
        assertTrue(kept.file.exists());

        // Without autoCapture a steady page discards the unconfirmed capture too, holding untouched.
        CaptureSession off = pending(false);
        detector.holding = true;
        // autoCapture is still false here. A hold frame with a page discards the unconfirmed
        // session yet leaves holding set.
        feed(2, false, false, true);
        assertTrue(off.discarded && !off.file.exists() && detector.holding);
    }

    @Test
    public void captureRequestConfirmsAndHolds() throws Exception {
        autoCapture = true;
        CaptureSession session = pending(false);
        // With autoCapture on, a capture frame carrying the request flag confirms the pending
        // session, starts holding, and copies the detector's last quad into the session.
        feed(3, false, true, true);
        assertTrue(session.confirmed && detector.holding);
        assertArrayEquals(detector.lastQuad, session.quad, 0f);
        // While holding, further frames launch nothing.
        feed(3, false, false, true);
        assertSame(session, detector.pendingCapture);
        // The still arrives for a start that has ended: it is dropped and its file deleted.
        controller.active = false;
        new CaptureCallback(detector, 0, session).onStill(session.file);
        // Polls up to 200 times at 10 ms, about 2 s in all, for the file to disappear before
        // asserting.
        for (int i = 0; i < 200 && session.file.exists(); i++) {
            Thread.sleep(10);
        }
        assertFalse(session.file.exists());
        // No onCaptured event is sent for the dropped still.
        assertTrue(events.stream().noneMatch(e -> e.startsWith("onCaptured")));
    }
}
