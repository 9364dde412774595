/*
 * Shows the scanner as a camera preview with a quad overlay stacked above it, and forwards
 * detector results to JavaScript as view events. On attach it builds a lifecycle owner that
 * mirrors the host activity, a single-thread executor and a camera controller. It then replays the
 * active and torch values that were set earlier. On detach it stops the controller, destroys the
 * owner, shuts the executor down and clears the overlay. takePhoto snapshots the detector's last
 * quad and queues a still capture tagged with the controller's current generation.
 */
package expo.modules.docscanner.camera

import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.camera.view.PreviewView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import expo.modules.kotlin.AppContext
import expo.modules.kotlin.viewevent.EventDispatcher
import expo.modules.kotlin.viewevent.ViewEventCallback
import expo.modules.kotlin.views.ExpoView
import java.io.File
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import unnamed.CaptureSession
import unnamed.DocScannerCameraController
import unnamed.ScanException
import unnamed.ScanOverlay
import unnamed.ViewLifecycleOwner

/**
 * The scanner view: a CameraX [PreviewView], the [ScanOverlay] quad layer and the [DocScannerCameraController]
 * camera pipeline. The camera is bound to a lifecycle owner that follows the host activity from
 * `onAttachedToWindow` until `onDetachedFromWindow`.
 */
class DocScannerCameraView(
  context: Context,
  appContext: AppContext,
) : ExpoView(context, appContext) {
  override val shouldUseAndroidLayout = true

  private val onHint: ViewEventCallback<Map<String, Any>> by EventDispatcher()
  private val onFps: ViewEventCallback<Map<String, Any>> by EventDispatcher()
  private val onCaptured: ViewEventCallback<Map<String, Any>> by EventDispatcher()
  private val onError: ViewEventCallback<Map<String, Any>> by EventDispatcher()

  /**
   * COMPATIBLE makes PreviewView render into a TextureView, and FILL_CENTER crops frames so they
   * fill the view.
   */
  private val previewView =
    PreviewView(context).apply {
      implementationMode = PreviewView.ImplementationMode.COMPATIBLE
      scaleType = PreviewView.ScaleType.FILL_CENTER
    }

  private val overlay =
    ScanOverlay(context)

  init {
    // The overlay is added after the preview, so it draws on top; both fill the stack.
    FrameLayout(context).let { stack ->
      val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
      stack.addView(previewView, params)
      stack.addView(overlay, FrameLayout.LayoutParams(params))
      addView(stack, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }
  }

  /**
   * Exists only between attach and detach.
   */
  private var camera: DocScannerCameraController? = null

  /**
   * Before attach this only stores the value, and onAttachedToWindow applies it. Setting false
   * tears down only a running controller, and bumps the generation that takePhoto hands to
   * capture.
   */
  var active: Boolean = false
    set(value) {
      field = value
      val controller = camera
      if (value) {
        controller?.start()
      } else if (controller != null && controller.active) {
        controller.active = false
        controller.generation++
        controller.release()
      }
    }

  @Volatile var autoCapture: Boolean = false

  /**
   * The torch is enabled only when a camera is bound and has a flash unit; otherwise the value
   * stays stored on the controller.
   */
  var torch: Boolean = false
    set(value) {
      field = value
      camera?.let { controller ->
        controller.torchEnabled = value
        controller.boundCamera?.let { bound ->
          if (bound.cameraInfo.hasFlashUnit()) {
            bound.cameraControl.enableTorch(controller.torchEnabled)
          }
        }
      }
    }

  private var executor: ExecutorService? = null

  private var owner: ViewLifecycleOwner? = null

  /**
   * A null quad clears the drawn outline.
   */
  fun onQuad(viewQuad: FloatArray?) {
    overlay.quad = viewQuad
  }

  /**
   * Each hint goes both to the overlay and to JavaScript.
   */
  fun onHint(hint: String) {
    overlay.hint = hint
    onHint.invoke(mapOf("hint" to hint))
  }

  fun onFps(fps: Double) {
    onFps.invoke(mapOf("fps" to fps))
  }

  fun onCaptured(
    uri: String,
    width: Int,
    height: Int,
    quad: List<List<Double>>,
    auto: Boolean,
    status: String,
    prior: Boolean,
    confidence: Double,
    offFrame: List<Boolean>,
  ) {
    onCaptured.invoke(
      mapOf(
        "uri" to uri,
        "quad" to quad,
        "width" to width,
        "height" to height,
        "auto" to auto,
        "status" to status,
        "prior" to prior,
        "confidence" to confidence,
        "offFrame" to offFrame,
      ),
    )
  }

  /**
   * Sends the code as the event's only field; onAttachedToWindow uses "camera_busy".
   */
  fun onError(code: String) {
    onError.invoke(mapOf("code" to code))
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    // If there is no activity, or it is not a LifecycleOwner, no controller is created, and
    // takePhoto then throws.
    val activity = appContext.currentActivity
    val host =
      activity as? LifecycleOwner ?: run {
        // Without a lifecycle-owning host activity the camera can't be bound.
        onError("camera_busy")
        return
      }
    // A fresh owner follows the host's lifecycle: attach it to the host and catch up with the host's
    // current state.
    val owner = ViewLifecycleOwner()
    val hostLifecycle = host.lifecycle
    val ownerRegistry = owner.registry
    if (ownerRegistry.currentState != Lifecycle.State.DESTROYED) {
      // Removes the observer from any earlier host, so the owner follows only one lifecycle.
      owner.host?.removeObserver(owner.observer)
      owner.host = hostLifecycle
      hostLifecycle.addObserver(owner.observer)
      val hostState = hostLifecycle.currentState
      // addObserver delivers catch-up events synchronously, so the owner's state is read again
      // before the host's state is copied.
      if (ownerRegistry.currentState != Lifecycle.State.DESTROYED) {
        // A destroyed host destroys the owner; an initialized one leaves it untouched.
        if (hostState == Lifecycle.State.DESTROYED) {
          owner.destroy()
        } else if (hostState != Lifecycle.State.INITIALIZED) {
          // For example, a RESUMED host moves the owner straight to RESUMED.
          ownerRegistry.currentState = hostState
        }
      }
    }
    // This view owns the executor and shuts it down on detach.
    val executor = Executors.newSingleThreadExecutor()
    this.owner = owner
    this.executor = executor
    // The lambda reads autoCapture on each call, so later changes apply without rebuilding the
    // controller.
    val controller =
      DocScannerCameraController(
        context,
        owner,
        previewView,
        this,
        executor,
      ) { autoCapture }
    controller.torchEnabled = torch
    // Apply the torch state to an already bound camera.
    controller.boundCamera?.let { bound ->
      if (bound.cameraInfo.hasFlashUnit()) {
        bound.cameraControl.enableTorch(controller.torchEnabled)
      }
    }
    // Replays an active value that was set before attach.
    if (active) controller.start()
    camera = controller
  }

  override fun onDetachedFromWindow() {
    // Stop the camera if it is still running.
    camera?.let { controller ->
      if (controller.active) {
        controller.active = false
        controller.generation++
        controller.release()
      }
    }
    // The controller is stopped first; shutdown lets queued tasks finish but accepts no new ones.
    owner?.destroy()
    executor?.shutdown()
    camera = null
    owner = null
    executor = null
    // Clears the overlay so a later attach starts blank.
    overlay.quad = null
    overlay.hint = null
    super.onDetachedFromWindow()
  }

  @Throws(ScanException::class)
  fun takePhoto() {
    // Code 5 covers both a missing controller and a camera that is not running.
    val control = camera ?: throw ScanException(5)
    if (active) {
      val dir = File(context.cacheDir, "doc-scanner")
      val processor = control.previewSession
      if (control.active && control.boundCamera != null && processor != null) {
        // Read now, so a stop that bumps the generation later leaves this task holding the older
        // value.
        val generation = control.generation
        val detector = processor.detector
        // Snapshot the detector's last quad under its lock for the still capture.
        val snapshot = CaptureSession(false)
        synchronized(detector.lock) {
          snapshot.hasQuad = true
          snapshot.quad = detector.lastQuad
        }
        // resolveQuad runs later on the background thread, from the snapshot taken here.
        val quadSource = { detector.resolveQuad(snapshot) }
        // The capture runs on the controller's backgroundExecutor, not on this view's executor.
        control.backgroundExecutor.execute { control.capture(generation, quadSource, dir) }
        return
      }
    }
    // Capturing needs an active, running camera.
    throw ScanException(5)
  }
}
