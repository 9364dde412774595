/*
 * Suspend body that stamps a holder with the next value of an owner's shared atomic counter, emits
 * one payload, then optionally posts an event.
 */
package unnamed

import java.util.concurrent.atomic.AtomicInteger

/**
 * Suspend body that gives [holder] the next counter value of [owner], emits [payload] to the
 * collector and, when [notify] is set, posts a [ScanEvent] with the payload's hash and that value.
 */
class ScanCounterCoroutine(
    private val holder: ScanHolder,
    private val owner: ScanOwner,
    private val payload: Any?,
    private val notify: Boolean
) : suspend (ScanCollector) -> Unit {

    override suspend fun invoke(collector: ScanCollector) {
        // incrementAndGet returns the incremented value, so a counter at 4 stores 5.
        holder.count = (owner.counter().state.value as AtomicInteger).incrementAndGet()
        collector.emit(payload)
        if (notify) {
            // A null payload is posted with hash 0.
            owner.events.post(
                ScanEvent(
                    payload?.hashCode() ?: 0,
                    holder.count,
                    payload
                )
            )
        }
    }
}
