package unnamed;

/**
 * One camera frame's result, read from the float array that {@code LiveCore.liveUpdate} writes.
 *
 * <p>Layout of that array ({@link #SIZE} floats): 0 state (0 search: no page, 1 track: a page that
 * moves, 2 hold: the page stands still, 3 capture: it stood still long enough); 1 aborted (1 when the
 * frame was not looked at); 2 capture requested (1 on the one frame that asks for the picture);
 * 3 corner count (0 or 8); 4..11 corners x0, y0 .. x3, y3 (top left, top right, bottom right, bottom
 * left) normalized to the still picture, 0..1; 12 overlay corner count (0 or 8); 13..20 the same
 * corners in frame pixels.
 */
public final class FrameResult {

    public static final int SIZE = 21;

    private static final String[] STATES = {"search", "track", "hold", "capture"};

    public final String state;
    public final boolean aborted;
    public final boolean captureRequested;
    public final float[] corners;
    public final float[] overlayCorners;

    public FrameResult(float[] out) {
        state = STATES[(int) out[0]];
        aborted = out[1] != 0.0f;
        captureRequested = out[2] != 0.0f;
        corners = java.util.Arrays.copyOfRange(out, 4, 4 + (int) out[3]);
        overlayCorners = java.util.Arrays.copyOfRange(out, 13, 13 + (int) out[12]);
    }
}
