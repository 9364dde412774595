// Stands in for the owner of a shared counter (an AtomicInteger kept in a state flow; hands on to
// kotlinx.coroutines) and of the sink that events are posted to.
package unnamed

import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.flow.MutableStateFlow

class ScanOwner(val events: Events) {
    private val counter = Counter()

    fun counter(): Counter = counter

    class Counter {
        val state = MutableStateFlow<Any>(AtomicInteger())
    }

    fun interface Events {
        fun post(event: ScanEvent)
    }
}
