// Stands in for a renamed camera command that replaces every command queued before it; pending
// completes with its result.
package unnamed;

public class BarrierCommand implements Command {
    public final PendingResult pending;

    public BarrierCommand(PendingResult pending) {
        this.pending = pending;
    }
}
