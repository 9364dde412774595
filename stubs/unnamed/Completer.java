// Stands in for the futures library's completer, the handle that completes a future.
package unnamed;

public final class Completer {
}
