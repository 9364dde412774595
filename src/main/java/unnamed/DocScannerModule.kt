/*
 * Declares the native DocScanner module for JavaScript: five coroutine-backed async functions that
 * take an image URI or a job list, plus a camera view whose props and calls go straight to
 * DocScannerCameraView.
 */
package unnamed

import expo.modules.docscanner.DocScannerNative
import expo.modules.docscanner.camera.DocScannerCameraView
import expo.modules.kotlin.functions.Coroutine
import expo.modules.kotlin.modules.Module
import expo.modules.kotlin.modules.ModuleDefinition
import java.util.concurrent.Executors
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Expo module registered as "DocScanner".
 *
 * AsyncFunctions: detectQuad, warp, enhance, orientation, batch.
 *
 * DocScannerCameraView: native view with the onHint / onFps / onCaptured / onError events,
 * the active / autoCapture / torch props and the takePhoto function.
 */
class DocScannerModule : Module() {
    private val context by lazy { appContext.reactContext }
    private val engine by lazy { ScannerEngine(context) }
    // Still-image work leaves the caller's thread for the one the engine expects.
    private val worker = Executors.newSingleThreadExecutor { Thread(it, "doc-scanner").apply { isDaemon = true } }.asCoroutineDispatcher()

    // The library may not be loaded yet: only model loading and the live core load it.
    private suspend fun work(block: Invokable<*>) = withContext(worker) {
        DocScannerNative.loadNativeLibrary()
        engine.runGuarded(block)
    }

    override fun definition() = ModuleDefinition {
        // JS looks the module up by this exact name.
        Name("DocScanner")

        OnCreate { }

        AsyncFunction("detectQuad") Coroutine { imageUri: String ->
            work(BackgroundTask(engine, imageUri, null, 3))
        }

        // quad arrives as a list of points, each a list of doubles; width and height may be
        // omitted or null.
        AsyncFunction("warp") Coroutine { imageUri: String, quad: List<List<Double>>, width: Int?, height: Int? ->
            work(Invokable { engine.warp(imageUri, quad, width, height) })
        }

        AsyncFunction("enhance") Coroutine { imageUri: String, filter: String, options: Map<String, Any?> ->
            work(OpcodeTask(engine, 17, mapOf("op" to "enhance", "uri" to imageUri, "filter" to filter, "sliders" to options)))
        }

        AsyncFunction("orientation") Coroutine { imageUri: String ->
            work(OpcodeTask(engine, 16, imageUri))
        }

        // Each job arrives as a JS object converted to a string-keyed map of untyped values.
        AsyncFunction("batch") Coroutine { jobs: List<Map<String, Any?>> ->
            work(Invokable { jobs.map { OpcodeTask(engine, 17, it).invoke() } })
        }

        // Native camera view
        View(DocScannerCameraView::class) {
            // The view can only dispatch the events declared here.
            Events("onHint", "onFps", "onCaptured", "onError")
            // Each prop block runs whenever JS changes that prop, passing the view instance and
            // the new Boolean to its setter.
            Prop("active") { v: DocScannerCameraView, active: Boolean -> v.active = active }
            Prop("autoCapture") { v: DocScannerCameraView, ac: Boolean -> v.autoCapture = ac }
            Prop("torch") { v: DocScannerCameraView, on: Boolean -> v.torch = on }
            // This runs on the view instance behind the JS ref, and its result settles the
            // returned promise.
            AsyncFunction("takePhoto") { v: DocScannerCameraView ->
                v.takePhoto()
            }
        }
    }
}
