package expo.modules.docscanner

import unnamed.DetectionException

/**
 * Reads regions of the full-resolution image; passed into [DocScannerNative.detect].
 */
fun interface BandReader {
  /** @throws DetectionException when the region cannot be read. */
  @Throws(DetectionException::class)
  fun read(x: Int, y: Int, w: Int, h: Int): ByteArray
}
