package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The result of one native detection ({@code DocScannerNative.detect}), which fills the arrays in
 * place. Coordinates are pixels of the full-resolution image turned upright.
 *
 * <p>{@code out}: 0..7 the quad x0, y0 .. x3, y3 (top left, top right, bottom right, bottom left);
 * 8 confidence in [0, 1]; 9 status (0 detected, 1 the caller's prior quad kept, 2 nothing found, the
 * whole image); 10 prior (1 when the caller's quad was used); 11..14 per corner 1 when the corner
 * lies on the image's edge (the page goes on past the frame).
 *
 * <p>{@code lines}: per side (top, right, bottom, left) the line a x + b y = c through it, with
 * (a, b) of unit length. {@code counts}: the page outline pixels that lie on the quad's sides, all
 * its outline pixels, its pixels, and the reduction per side (the page is found on a reduced gray
 * copy); the confidence is the first over the second.
 */
public final class ScanResult {

    private static final String[] STATUS = {"detected", "prior", "none"};

    public final double[] out = new double[15];
    public final double[] lines = new double[12];
    public final int[] counts = new int[4];

    /** The map that the callers read; width and height are the upright full size given to detect. */
    public Map<String, Object> toOutput(int width, int height) {
        List<List<Double>> quad = new ArrayList<>(4);
        List<Boolean> offFrame = new ArrayList<>(4);
        for (int i = 0; i < 4; i++) {
            quad.add(Arrays.asList(out[2 * i], out[2 * i + 1]));
            offFrame.add(out[11 + i] != 0.0);
        }
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("quad", quad);
        map.put("offFrame", offFrame);
        map.put("width", width);
        map.put("height", height);
        map.put("status", STATUS[(int) out[9]]);
        map.put("prior", out[10] != 0.0);
        map.put("confidence", out[8]);
        return map;
    }
}
