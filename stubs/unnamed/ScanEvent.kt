// Stands in for the event posted after an emission: the payload's hash, the counter value and the
// payload.
package unnamed

data class ScanEvent(val hash: Int, val count: Int, val payload: Any?)
