package expo.modules.camera.common

import expo.modules.kotlin.records.Field
import expo.modules.kotlin.records.Record

/**
 * Recording progress: the recorded duration, the file size and the configured max duration, if any.
 */
class RecordingProgressEvent(
  @Field val duration: Double,
  @Field val fileSize: Long,
  @Field val maxDuration: Double?
) : Record
