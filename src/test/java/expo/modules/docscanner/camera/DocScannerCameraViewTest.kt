/*
 * Robolectric tests that place a DocScannerCameraView in a HostActivity after writing the path of
 * a synthetic scene into the system property named by SceneCamera.SETTING. Every view event
 * dispatched through AppContext is recorded in events. The helpers wait for events by sleeping and
 * advancing the main looper. The tests check the overlay quad against the scene geometry, fps
 * reports, manual and automatic capture, the error reported without a scene, and that takePhoto
 * throws when the view is inactive or detached.
 */
package expo.modules.docscanner.camera

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.os.Looper
import android.view.ViewGroup
import expo.modules.docscanner.example.HostActivity
import expo.modules.kotlin.AppContext
import java.io.File
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import unnamed.ScanException
import unnamed.ScanOverlay
import unnamed.SceneCamera

/** The camera view in a lifecycle-owning activity, with the device camera looking at a page. */
@RunWith(RobolectricTestRunner::class)
class DocScannerCameraViewTest {
  // A light page on a dark ground, 600 x 800.
  private val page = floatArrayOf(150f, 180f, 470f, 220f, 440f, 640f, 120f, 600f)
  /**
   * Every view event in arrival order, stored as name and payload; event and count search this
   * list.
   */
  private val events = mutableListOf<Pair<String, Map<*, *>>>()
  private var host: ActivityController<HostActivity>? = null

  private fun scene(): String {
    val bitmap = Bitmap.createBitmap(600, 800, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    canvas.drawColor(0xFF303030.toInt())
    val outline = Path().apply {
      moveTo(page[0], page[1])
      for (i in 1..3) lineTo(page[2 * i], page[2 * i + 1])
      close()
    }
    canvas.drawPath(outline, Paint().apply { color = 0xFFF0F0E8.toInt() })
    val file = File.createTempFile("scene", ".png")
    file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    return file.path
  }

  private fun show(scene: String?, autoCapture: Boolean = false, active: Boolean = true): DocScannerCameraView {
    // The property is set before the activity is built, so the camera sees this test's scene;
    // tearDown clears it.
    System.setProperty(SceneCamera.SETTING, scene ?: "")
    val controller = Robolectric.buildActivity(HostActivity::class.java).setup()
    host = controller
    val activity = controller.get()
    val appContext = AppContext(activity.application, activity)
    // Each payload is cast to a map, so a non-map payload fails the test right at dispatch.
    appContext.onViewEvent = { _, name, payload -> events.add(name to payload as Map<*, *>) }
    val view = DocScannerCameraView(activity, appContext)
    view.autoCapture = autoCapture
    view.active = active
    activity.setContentView(view)
    return view
  }

  // Lets the camera's threads and the main looper run (the clock moves 50 ms a turn) until done.
  private fun await(what: String, done: () -> Boolean) {
    // The limit is 30 s of real time, and the failure message lists every event seen so far.
    val deadline = System.currentTimeMillis() + 30_000
    while (!done()) {
      assertTrue("waited for $what; events $events", System.currentTimeMillis() < deadline)
      Thread.sleep(20)
      // Each turn gives background threads 20 ms of real time, then moves the main looper's clock
      // 50 ms and runs any work due by then, including delayed posts.
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
    }
  }

  private fun event(name: String): Map<*, *> {
    await(name) { events.any { it.first == name } }
    // Returns the first matching event, even if later ones have arrived.
    return events.first { it.first == name }.second
  }

  private fun count(name: String) = events.count { it.first == name }

  @After
  fun tearDown() {
    // Destroys the activity unless a test already did so and cleared host, then removes the scene
    // property so the next test starts fresh.
    host?.destroy()
    System.clearProperty(SceneCamera.SETTING)
  }

  @Test
  fun startShowsHintQuadOverlayAndFps() {
    val view = show(scene())
    assertTrue(event("onHint")["hint"] is String)
    // This relies on the view's layout: its first child is a group whose second child is the
    // overlay.
    val overlay = (view.getChildAt(0) as ViewGroup).getChildAt(1) as ScanOverlay
    await("overlay quad") { overlay.quad != null }
    // The preview fills the view (FILL_CENTER) with the 3:4 scene.
    val scale = maxOf(view.width / 600f, view.height / 800f)
    // The larger scale covers the view, so one axis overflows and its offset is negative. For
    // example, in a 1080 x 1920 view the scale is max(1.8, 2.4) = 2.4, the scene spans 1440 x
    // 1920, dx = -180 and dy = 0.
    val dx = (view.width - 600 * scale) / 2
    val dy = (view.height - 800 * scale) / 2
    val quad = overlay.quad!!
    for (i in 0..3) {
      // Each scaled corner must be within 12 view pixels.
      assertEquals(page[2 * i] * scale + dx, quad[2 * i], 12f)
      assertEquals(page[2 * i + 1] * scale + dy, quad[2 * i + 1], 12f)
    }
    assertTrue(event("onFps")["fps"] as Double > 0.0)
    // Without autoCapture no still is taken, even once the live core asks for one.
    await("capture state") { events.any { it.second["hint"] == "capture" } }
    // Waiting for one more fps event after the capture hint shows that frames kept coming past
    // that point, so the zero capture count is not checked too early.
    val fps = count("onFps")
    await("another fps") { count("onFps") > fps }
    assertEquals(0, count("onCaptured"))
  }

  @Test
  fun takePhotoCapturesThePage() {
    val view = show(scene())
    event("onHint")
    // takePhoto is called only after the first hint has arrived.
    view.takePhoto()
    val captured = event("onCaptured")
    assertEquals(false, captured["auto"])
    // The captured size is the scene's 600 x 800, and the quad below is checked in those pixels
    // within 8 px.
    assertEquals(600, captured["width"])
    assertEquals(800, captured["height"])
    // The uri is parsed as a file URI, and the file it names must not be empty.
    assertTrue(File(java.net.URI(captured["uri"] as String)).length() > 0)
    val quad = captured["quad"] as List<*>
    for (i in 0..3) {
      val point = quad[i] as List<*>
      assertEquals(page[2 * i].toDouble(), point[0] as Double, 8.0)
      assertEquals(page[2 * i + 1].toDouble(), point[1] as Double, 8.0)
    }
  }

  @Test
  fun autoCaptureFiresOnce() {
    show(scene(), autoCapture = true)
    assertEquals(true, event("onCaptured")["auto"])
    // The event count is noted, then the test waits for at least two fps events and some newer
    // event, which gives later frames the chance to fire a second capture.
    val frames = events.size
    await("more frames") { count("onFps") >= 2 && events.size > frames }
    assertEquals(1, count("onCaptured"))
  }

  @Test
  fun noSceneIsNoBackCamera() {
    show(null)
    // Without a scene, the view reports the error code no_back_camera.
    assertEquals("no_back_camera", event("onError")["code"])
  }

  @Test
  fun takePhotoNeedsAnActiveAttachedCamera() {
    val view = show(scene(), active = false)
    assertThrows(ScanException::class.java) { view.takePhoto() }
    // host is cleared so that tearDown does not destroy the activity a second time.
    host?.destroy()
    host = null
    assertThrows(ScanException::class.java) { view.takePhoto() }
  }
}
