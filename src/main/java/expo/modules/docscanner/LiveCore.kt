package expo.modules.docscanner

import java.nio.ByteBuffer

/**
 * JNI bridge for the native per-frame detection core.
 *
 * Per frame the caller passes the Y and UV plane buffers with their strides, the intrinsics and a
 * timestamp; the native side writes its result into `out`.
 */
internal object LiveCore {
  /**
   * This load runs before the first call on LiveCore. Its result is ignored, so if the library is
   * missing, the external calls below throw UnsatisfiedLinkError.
   */
  init {
    DocScannerNative.loadNativeLibrary()
  }

  /** Creates the native live detection core for the given frame and still sizes; returns its handle. */
  external fun liveCreate(
    frameW: Int,
    frameH: Int,
    stillW: Int,
    stillH: Int,
    models: Long,
  ): Long

  /**
   * Takes a handle returned by liveCreate.
   */
  external fun liveDestroy(handle: Long)

  external fun semiPlanar(u: ByteBuffer, v: ByteBuffer): Boolean

  /**
   * Processes one frame and writes the result into [out].
   *
   * @return the native status of this frame.
   */
  external fun liveUpdate(
    handle: Long,
    y: ByteBuffer,
    width: Int,
    height: Int,
    rowStride: Int,
    uv: ByteBuffer,
    uvRowStride: Int,
    uvPixelStride: Int,
    intrinsics: FloatArray,
    tMs: Long,
    out: FloatArray,
  ): Int
}
