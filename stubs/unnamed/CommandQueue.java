// Stands in for the renamed camera command queue whose pending commands the bound reference
// (CallbackDispatcher case 11) reorders and prunes.
package unnamed;

public final class CommandQueue {
}
