// Stands in for a renamed camera command that runs ahead of the others.
package unnamed;

public class PriorityCommand implements Command {
}
