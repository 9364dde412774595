// Stands in for a library's description of a slot; no slot is ever found.
package unnamed;

public final class SlotInfo {
}
