// Stands in for the current state that a ListenerHolder gives; nothing reads one here.
package unnamed;

public interface Snapshot {
}
