// Stands in for a renamed camera command of a CommandQueue.
package unnamed;

public interface Command {
}
