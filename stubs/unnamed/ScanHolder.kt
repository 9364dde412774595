// Stands in for the subscriber-side holder that a shared counter stamps with its number.
package unnamed

class ScanHolder {
    var count: Int = 0
}
