// Stands in for a renamed camera command for one key, superseded by a later one for the same key;
// pending completes with its result.
package unnamed;

public class KeyedCommand implements Command {
    public final String key;
    public final PendingResult pending;

    public KeyedCommand(String key, PendingResult pending) {
        this.key = key;
        this.pending = pending;
    }
}
