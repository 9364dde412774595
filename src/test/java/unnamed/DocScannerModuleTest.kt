/*
 * Runs the module's functions straight from its definition map against bitmaps drawn in the test
 * and saved as PNG files in the cache directory. Each test writes an input image and passes its
 * file URI string and arguments to call. Any URI that comes back is decoded with read so sizes and
 * pixel values can be checked. The corners in page are shared: scene draws them, the detect test
 * expects them back, and the warp, batch and refusal tests pass them in as the quad.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.net.Uri
import expo.modules.kotlin.AppContext
import expo.modules.kotlin.exception.CodedException
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The module's five functions, called by name as the host calls them, on generated images. */
@RunWith(RobolectricTestRunner::class)
class DocScannerModuleTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The AppContext is set on the module before definition() is read, and only the map of
     * functions is kept, keyed by the names passed to call.
     */
    private val functions = DocScannerModule().apply { appContext = AppContext(app) }.definition().functions
    /**
     * Corners run clockwise from the top left, in pixels of the 400 x 300 scene. Opposite sides
     * have equal lengths: top and bottom are about 270.4 long, and left and right about 195.3.
     * That is where the batch test's 270 x 195 comes from.
     */
    private val page = listOf(listOf(60.0, 40.0), listOf(330.0, 55.0), listOf(320.0, 250.0), listOf(50.0, 235.0))

    /**
     * getValue throws NoSuchElementException for a name the module does not define. The varargs
     * become the argument list in order, nulls included.
     */
    private fun call(name: String, vararg args: Any?) = functions.getValue(name).call(args.toList())

    private fun write(bitmap: Bitmap): String {
        // PNG is lossless, so the fill colours read back exactly, and the quality value of 100 has
        // no effect on it.
        val file = File.createTempFile("page", ".png", app.cacheDir)
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return Uri.fromFile(file).toString()
    }

    /**
     * The cast requires the function to have returned its output as a URI string. The file path is
     * then taken from that URI.
     */
    private fun read(uri: Any?) = BitmapFactory.decodeFile(Uri.parse(uri as String).path)

    // A light page on a blue ground, 400 x 300.
    private fun scene(): String {
        val bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(0xFF2A4C8C.toInt())
        val outline = Path()
        // This start point repeats page[0], so a change to the first corner in page has to be made
        // here too.
        outline.moveTo(60f, 40f)
        page.drop(1).forEach { outline.lineTo(it[0].toFloat(), it[1].toFloat()) }
        outline.close()
        canvas.drawPath(outline, Paint().apply { color = 0xFFF2EEE6.toInt() })
        return write(bitmap)
    }

    /**
     * The weights 77 + 150 + 29 sum to 256, so shifting by 8 keeps the result in 0..255. The page
     * colour comes out at 238 and the blue ground at 73, and the warp test's threshold of 200
     * separates them.
     */
    private fun luma(pixel: Int) = (Color.red(pixel) * 77 + Color.green(pixel) * 150 + Color.blue(pixel) * 29) shr 8

    @Test
    fun detectQuadFindsTheDrawnPage() {
        @Suppress("UNCHECKED_CAST")
        val result = call("detectQuad", scene()) as Map<String, Any?>
        assertEquals(400, result["width"])
        assertEquals(300, result["height"])
        assertEquals("detected", result["status"])
        val quad = result["quad"] as List<List<Double>>
        for (i in 0 until 4) {
            for (k in 0 until 2) {
                // Each coordinate may be off by up to 4 pixels, and the corners must come back in
                // the same order as page.
                assertEquals("corner $i", page[i][k], quad[i][k], 4.0)
            }
        }
    }

    @Test
    fun warpCutsThePageAtTheAskedSize() {
        // The 200 and 260 ask for the output size; the batch test covers the case where both are
        // left out.
        val out = read(call("warp", scene(), page, 200, 260))
        assertEquals(200, out.width)
        assertEquals(260, out.height)
        // Only the page is left: light all over, up to near its corners.
        for ((x, y) in listOf(100 to 130, 8 to 8, 192 to 252)) {
            // (8, 8) and (192, 252) sit 8 pixels in from the top-left and bottom-right corners, so
            // any blue ground left in the cut would pull them below 200.
            assertTrue("pixel $x, $y", luma(out.getPixel(x, y)) > 200)
        }
    }

    @Test
    fun enhanceGrayscaleGivesGrey() {
        // Sliders are passed by name in a map. The output must keep the input's 400 x 300 size.
        val out = read(call("enhance", scene(), "grayscale", mapOf("brightness" to 0.0, "detail" to 100.0)))
        assertEquals(400, out.width)
        assertEquals(300, out.height)
        // The blue ground turns grey.
        val ground = out.getPixel(10, 10)
        // (10, 10) lies outside the page, on the blue ground, where red and blue differ by 98
        // before the filter. A difference within 4 per channel counts as grey.
        assertTrue(Math.abs(Color.red(ground) - Color.blue(ground)) <= 4)
        assertTrue(Math.abs(Color.green(ground) - Color.blue(ground)) <= 4)
    }

    @Test
    fun orientationFindsTheTurnOfARotatedPage() {
        // Text lines from the left margin fill the top of an upright page, which is then turned a
        // quarter clockwise: three more quarter turns make it upright.
        val upright = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(upright)
        canvas.drawColor(Color.WHITE)
        val ink = Paint().apply { color = Color.BLACK }
        // Each bar is 6 pixels tall, bars are 20 apart, and all start at x = 30. The right end
        // varies as 150 + (line * 37) % 100, giving widths 150, 187, 224 and 161 for the first
        // four lines, so only the right edge of the ink is ragged.
        for (line in 0 until 10) {
            canvas.drawRect(30f, 40f + line * 20, 30f + 150 + (line * 37) % 100, 46f + line * 20, ink)
        }
        // Rotating by 90 with filtering gives a 400 x 300 bitmap. The function has to report the
        // turn that undoes this and score all four turns.
        val turned = Bitmap.createBitmap(upright, 0, 0, 300, 400, Matrix().apply { setRotate(90f) }, true)
        @Suppress("UNCHECKED_CAST")
        val result = call("orientation", write(turned)) as Map<String, Any?>
        assertEquals(3, result["turn"])
        assertEquals(false, result["abstain"])
        assertEquals(4, (result["scores"] as List<*>).size)
    }

    @Test
    fun batchRunsEachJobInOrder() {
        val uri = scene()
        val jobs = listOf(
            mapOf("op" to "warp", "uri" to uri, "quad" to page),
            mapOf("op" to "enhance", "uri" to uri, "filter" to "bw", "sliders" to mapOf("contrast" to 10.0)),
        )
        // Jobs run in list order and each yields one output URI, so outputs[0] belongs to the warp
        // job and outputs[1] to the enhance job.
        val outputs = call("batch", jobs) as List<*>
        assertEquals(2, outputs.size)
        // Without an asked size the warp takes the quad's own sides.
        val warped = read(outputs[0])
        // The quad's sides measure about 270.4 and 195.3, which come out here as 270 and 195.
        assertEquals(270, warped.width)
        assertEquals(195, warped.height)
        // The enhance job keeps the 400-pixel width of its input.
        assertEquals(400, read(outputs[1]).width)
    }

    @Test
    fun refusalsReachTheCallerWithTheirCodes() {
        val uri = scene()
        // Returns null when the call succeeds, so a missing refusal fails the assertEquals.
        // Exceptions other than CodedException still end the test.
        fun code(name: String, vararg args: Any?) =
            try {
                call(name, *args)
                null
            } catch (e: CodedException) {
                e.code
            }
        // Three corners are refused as a quad.
        assertEquals("scan_failed", code("warp", uri, page.take(3), null, null))
        // A width without a height is refused too, so the size has to be given in full or left out
        // entirely.
        assertEquals("scan_failed", code("warp", uri, page, 200, null))
        // An unknown filter fails enhance, and an unknown op fails batch with a different code.
        assertEquals("enhance_failed", code("enhance", uri, "sepia", emptyMap<String, Any?>()))
        assertEquals("invalid_input", code("batch", listOf(mapOf("op" to "rotate", "uri" to uri))))
    }
}
