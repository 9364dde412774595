// Stands in for the futures library's resolver: given the completer of a new future, it starts the
// work and returns a label for the future.
package unnamed;

public interface FutureResolver {
    Object attachCompleter(Completer completer);
}
