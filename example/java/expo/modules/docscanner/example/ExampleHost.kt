package expo.modules.docscanner.example

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import expo.modules.kotlin.AppContext
import expo.modules.kotlin.exception.CodedException
import java.io.File
import java.time.Duration
import java.util.Collections
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.DocScannerModule

/**
 * The example host: does the Expo app's part for the DocScanner module under Robolectric. It reads
 * the JSON request list named by `-Drequests=FILE`, calls each function by name, drives the camera
 * view through its declared props and functions, and prints one JSON line per result, error and
 * view event. Run by the README's example command, not by the test run.
 */
@RunWith(RobolectricTestRunner::class)
class ExampleHost {
  private val events = Collections.synchronizedList(ArrayList<JSONObject>())

  @Test
  fun run() {
    val requests = File(System.getProperty("requests") ?: error("name the request file with -Drequests=FILE"))
    val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
    val appContext = AppContext(activity.application, activity)
    appContext.onViewEvent = { _, name, payload -> events += JSONObject().put("event", name).put("payload", JSONObject.wrap(payload)) }
    val module = DocScannerModule().also { it.appContext = appContext }
    val definition = module.definition()
    definition.onCreate?.invoke()
    var view: View? = null
    val steps = JSONArray(requests.readText())
    for (i in 0 until steps.length()) {
      val step = steps.getJSONObject(i)
      if (step.has("call")) {
        val name = step.getString("call")
        report(JSONObject().put("call", name)) { definition.functions.getValue(name).call(plain(step.optJSONArray("args") ?: JSONArray()) as List<Any?>) }
        continue
      }
      // A camera step: the scene is the camera stand-in's setting; no scene means no back camera.
      if (step.has("scene")) System.setProperty(SCENE, step.getString("scene"))
      val viewDefinition = definition.views.single()
      val camera = view ?: viewDefinition.createView(activity, appContext).also {
        view = it
        activity.setContentView(it)
      }
      step.optJSONObject("props")?.let { props ->
        for (key in props.keys()) viewDefinition.props.getValue(key)(camera, props.get(key))
      }
      if (step.optBoolean("takePhoto")) {
        report(JSONObject().put("call", "takePhoto")) { viewDefinition.functions.getValue("takePhoto").call(listOf(camera)) }
      }
      if (step.optBoolean("detach")) {
        (camera.parent as ViewGroup).removeView(camera)
        view = null
      }
      // A step waits for the events it should bring: a capture, or a started camera's first fps.
      val until =
        when {
          step.optBoolean("takePhoto") -> setOf("onCaptured", "onError")
          step.optJSONObject("props")?.optBoolean("active") == true -> setOf("onFps", "onError")
          else -> emptySet()
        }
      settle(until, if (until.isEmpty()) 300 else 10_000)
    }
  }

  private fun report(line: JSONObject, call: () -> Any?) {
    try {
      line.put("result", JSONObject.wrap(call()) ?: JSONObject.NULL)
    } catch (e: CodedException) {
      line.put("error", JSONObject().put("code", e.code).put("message", e.message))
    }
    println(line)
  }

  /**
   * Runs the main looper and its clock in step with real time, with the camera's threads going on
   * beside it, printing events as they come, until one of [until] has arrived or [ms] have passed.
   */
  private fun settle(until: Set<String>, ms: Long) {
    val end = System.currentTimeMillis() + ms
    var arrived = false
    var last = System.currentTimeMillis()
    while (!arrived && last < end) {
      val now = System.currentTimeMillis()
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - last))
      last = now
      val batch = synchronized(events) { events.toList().also { events.clear() } }
      batch.forEach { println(it) }
      arrived = batch.any { it.getString("event") in until }
      Thread.sleep(20)
    }
  }

  private fun plain(value: Any?): Any? =
    when (value) {
      is JSONArray -> (0 until value.length()).map { plain(value.get(it)) }
      is JSONObject -> value.keys().asSequence().associateWith { plain(value.get(it)) }
      JSONObject.NULL -> null
      else -> value
    }

  private companion object {
    const val SCENE = "docscanner.camera.scene"
  }
}
