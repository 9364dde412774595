/*
 * Wraps the native document-detection library behind one Kotlin object. Most members are external
 * declarations bound to that library: they take a model handle as a raw Long and hand results back
 * through caller-supplied arrays plus an integer status. scan is the one Kotlin-side path: it
 * allocates a ScanResult, lets detect fill its arrays, and turns a non-zero status into an
 * exception. loadNativeLibrary must have succeeded before any external function is called, or the
 * JVM throws UnsatisfiedLinkError.
 */
package expo.modules.docscanner

import android.graphics.Bitmap
import android.util.Log
import java.nio.ByteBuffer
import unnamed.DetectionException
import unnamed.ModelHandle
import unnamed.ScanResult

/**
 * The native surface of the document detection pipeline (the `docscanner` library).
 */
object DocScannerNative {
  @Volatile private var libraryLoaded: Boolean? = null

  /**
   * Runs the native detection and returns its result.
   *
   * @throws DetectionException when the native detection reports a non-zero status.
   */
  @Throws(DetectionException::class)
  fun scan(
    src: Bitmap,
    fullW: Int,
    fullH: Int,
    intrinsics: DoubleArray?,
    seed: DoubleArray?,
    bands: BandReader?,
    bandTile: Int,
    models: ModelHandle?,
    orientation: Int,
  ): ScanResult {
    // detect writes straight into this fresh result's out, lines and counts arrays, so no copying
    // back is needed.
    val result = ScanResult()
    // With no model set, the native side receives handle 0L.
    val handle = models?.pointer ?: 0L
    val status =
      detect(
        src,
        orientation,
        fullW,
        fullH,
        intrinsics,
        seed,
        bands,
        bandTile,
        handle,
        result.out,
        result.lines,
        result.counts,
      )
    // Any non-zero status, for example 3, is logged and thrown, and the partly written result is
    // discarded.
    if (status != 0) {
      Log.w("DocScanner", "native detect status $status")
      throw DetectionException()
    }
    return result
  }

  /** Loads the native docscanner library at most once per process. */
  @Synchronized
  fun loadNativeLibrary(): Boolean {
    // A cached false returns at once, so a failed load is not retried.
    libraryLoaded?.let { return it }
    val loaded =
      try {
        System.loadLibrary("docscanner")
        true
      } catch (e: UnsatisfiedLinkError) {
        false
      }
    libraryLoaded = loaded
    return loaded
  }

  /** The native detection; returns 0 on success and writes its results into [out], [lines] and [counts]. */
  external fun detect(
    src: Bitmap,
    orientation: Int,
    fullW: Int,
    fullH: Int,
    intrinsics: DoubleArray?,
    seed: DoubleArray?,
    bands: BandReader?,
    bandTile: Int,
    models: Long,
    out: DoubleArray,
    lines: DoubleArray,
    counts: IntArray,
  ): Int

  /** Creates the native model set from the model buffers and returns its handle. */
  external fun loadModels(edgeLive: ByteBuffer, edgeStill: ByteBuffer, orient: ByteBuffer): Long

  external fun analyze(y: ByteBuffer, width: Int, height: Int, rowStride: Int): FloatArray

  external fun smoke(model: ByteArray, inputName: String, inputShape: IntArray): String

  /** Writes the shapes of the loaded models into [out]. */
  external fun modelShapes(models: Long, out: IntArray): Int

  /**
   * Like detect, this takes the model set as the Long that loadModels returned.
   */
  external fun edgemaskInput(
    models: Long,
    src: Bitmap?,
    y: ByteArray?,
    w: Int,
    h: Int,
    live: Boolean,
    channels: Int,
    out: FloatArray,
  ): Int

  /**
   * The returned Bitmap is nullable, and the integer status comes back in status.
   */
  external fun enhance(
    src: Bitmap,
    filter: Int,
    brightness: Int,
    contrast: Int,
    detail: Int,
    status: IntArray,
  ): Bitmap?

  external fun enhanceSpending(
    src: Bitmap,
    orientation: Int,
    filter: Int,
    brightness: Int,
    contrast: Int,
    detail: Int,
    status: IntArray,
  ): Bitmap?

  external fun fitFromMaps(
    src: Bitmap,
    edge: FloatArray,
    eW: Int,
    eH: Int,
    mask: FloatArray,
    mW: Int,
    mH: Int,
    scale: Double,
    seed: DoubleArray,
    intrinsics: DoubleArray,
    modelParams: Boolean,
    out: DoubleArray,
    lines: DoubleArray,
    counts: IntArray,
  ): Int

  /**
   * luma and orient report an integer status and write their data into the caller's array.
   */
  external fun luma(src: Bitmap, out: ByteArray): Int

  external fun orient(src: Bitmap, models: Long, out: FloatArray): Int

  external fun refineFromGray(
    gray: ByteArray,
    w: Int,
    h: Int,
    coarse: DoubleArray,
    real: BooleanArray,
    scale: Double,
    out: DoubleArray,
  ): Int

  external fun runEdgemask(
    models: Long,
    src: Bitmap?,
    y: ByteArray?,
    w: Int,
    h: Int,
    live: Boolean,
    edge: FloatArray,
    mask: FloatArray,
    shape: IntArray,
  ): Int

  /**
   * Returns a nullable Bitmap, with the outcome code written into status.
   */
  external fun warp(
    src: Bitmap,
    quad: FloatArray,
    intrinsics: FloatArray,
    outW: Int,
    outH: Int,
    maxSide: Int,
    status: IntArray,
  ): Bitmap?

  external fun warpRegion(
    src: Bitmap,
    quad: FloatArray,
    srcQuad: FloatArray,
    intrinsics: FloatArray,
    outW: Int,
    outH: Int,
    maxSide: Int,
    originX: Int,
    originY: Int,
    sample: Int,
    status: IntArray,
  ): Bitmap?
}
