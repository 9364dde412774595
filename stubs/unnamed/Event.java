// Stands in for a renamed event that an EventProcessor takes: a DirectEvent or a LaunchEvent.
package unnamed;

public interface Event {
}
