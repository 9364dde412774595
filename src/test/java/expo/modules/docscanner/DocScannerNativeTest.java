/*
 * Robolectric tests of native detection through DocScannerNative.scan. One test draws a synthetic
 * photo with a known quadrilateral page and checks the detected corners, status, prior flag and
 * confidence. The other checks that a native failure is raised as DetectionException. The native
 * library is loaded before each test, and a failed load fails that test.
 */
package expo.modules.docscanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.DetectionException;

@RunWith(RobolectricTestRunner.class)
public class DocScannerNativeTest {
    // A slightly turned page, clockwise from its top left corner.
    private static final double[] PAGE = {60, 40, 330, 55, 320, 260, 50, 245};

    @Before
    public void load() {
        assertTrue(DocScannerNative.INSTANCE.loadNativeLibrary());
    }

    // The dark page on a light, slightly uneven ground.
    private static Bitmap photo(int w, int h) {
        // Pixels are built row by row as packed opaque ARGB and copied into the bitmap in one
        // call.
        int[] pixels = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                boolean inside = true;
                for (int i = 0; i < 4; i++) {
                    double x0 = PAGE[2 * i], y0 = PAGE[2 * i + 1], x1 = PAGE[(2 * i + 2) % 8], y1 = PAGE[(2 * i + 3) % 8];
                    // A pixel is inside when it is on the same side of all four edges, tested with
                    // the cross product of each edge with the vector from the edge's start to the
                    // pixel. With y pointing down and corners listed clockwise, interior points
                    // give nonnegative values. For example, (190, 150) against the top edge gives
                    // 270 * 110 - 15 * 130 = 27750. The modulo wraps the last edge back to the
                    // first corner.
                    inside &= (x1 - x0) * (y - y0) - (y1 - y0) * (x - x0) >= 0;
                }
                // The page is a flat gray of 50; the ground runs from 200 to 229 in a diagonal
                // pattern. The edge therefore has strong contrast, while the ground is not
                // uniform.
                int v = inside ? 50 : 200 + (x * 7 + y * 13) % 30;
                pixels[y * w + x] = 0xFF000000 | v << 16 | v << 8 | v;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

    @Test
    public void scanFindsThePageCorners() throws Exception {
        // The same 400 x 300 size is given to scan and to toOutput, so the quad comes back in the
        // pixels that PAGE was drawn in.
        Map<String, Object> out = DocScannerNative.INSTANCE.scan(photo(400, 300), 400, 300, null, null, null, 1024, null, 1).toOutput(400, 300);
        List<List<Double>> quad = (List<List<Double>>) out.get("quad");
        for (int i = 0; i < 4; i++) {
            // Each corner must be within 2 px of the drawn corner, in the same clockwise order
            // starting from the top left.
            assertEquals(PAGE[2 * i], quad.get(i).get(0), 2.0);
            assertEquals(PAGE[2 * i + 1], quad.get(i).get(1), 2.0);
        }
        assertEquals("detected", out.get("status"));
        assertEquals(false, out.get("prior"));
        assertTrue((Double) out.get("confidence") > 0.9);
    }

    @Test(expected = DetectionException.class)
    public void aNonZeroStatusRaisesDetectionException() throws Exception {
        // Too small to have a border around an inside: the native status is 1.
        DocScannerNative.INSTANCE.scan(Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888), 2, 2, null, null, null, 1024, null, 1);
    }
}
