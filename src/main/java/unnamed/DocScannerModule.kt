/*
 * Declares the native DocScanner module for JavaScript: five coroutine-backed async functions that
 * take an image URI or a job list, plus a camera view whose props and calls go straight to
 * DocScannerCameraView.
 */
package unnamed

import expo.modules.docscanner.camera.DocScannerCameraView
import expo.modules.kotlin.functions.Coroutine
import expo.modules.kotlin.modules.Module
import expo.modules.kotlin.modules.ModuleDefinition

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

    override fun definition() = ModuleDefinition {
        // JS looks the module up by this exact name.
        Name("DocScanner")

        OnCreate { }

        AsyncFunction("detectQuad") Coroutine { imageUri: String ->
            TODO() as Any?
        }

        // quad arrives as a list of points, each a list of doubles; width and height may be
        // omitted or null.
        AsyncFunction("warp") Coroutine { imageUri: String, quad: List<List<Double>>, width: Int?, height: Int? ->
            TODO() as Any?
        }

        AsyncFunction("enhance") Coroutine { imageUri: String, filter: String, options: Map<String, Any?> ->
            TODO() as Any?
        }

        AsyncFunction("orientation") Coroutine { imageUri: String ->
            TODO() as Any?
        }

        // Each job arrives as a JS object converted to a string-keyed map of untyped values.
        AsyncFunction("batch") Coroutine { jobs: List<Map<String, Any?>> ->
            TODO() as Any?
        }

        // Native camera view
        View(expo.modules.docscanner.camera.DocScannerCameraView::class) {
            // The view can only dispatch the events declared here.
            Events("onHint", "onFps", "onCaptured", "onError")
            // Each prop block runs whenever JS changes that prop, passing the view instance and
            // the new Boolean to its setter.
            Prop("active") { v: expo.modules.docscanner.camera.DocScannerCameraView, active: Boolean -> v.active = active }
            Prop("autoCapture") { v: expo.modules.docscanner.camera.DocScannerCameraView, ac: Boolean -> v.autoCapture = ac }
            Prop("torch") { v: expo.modules.docscanner.camera.DocScannerCameraView, on: Boolean -> v.torch = on }
            // This runs on the view instance behind the JS ref, and its result settles the
            // returned promise.
            AsyncFunction("takePhoto") { v: expo.modules.docscanner.camera.DocScannerCameraView ->
                v.takePhoto()
            }
        }
    }
}
