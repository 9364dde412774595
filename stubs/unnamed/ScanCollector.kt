// Stands in for kotlinx.coroutines' FlowCollector as ScanCounterCoroutine emits to it; hands on to
// it.
package unnamed

import kotlinx.coroutines.flow.FlowCollector

typealias ScanCollector = FlowCollector<Any?>
