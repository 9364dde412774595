// Stands in for the futures library's future that is completed through the one completer attached
// to it.
package unnamed;

public final class FutureChain {
    public Completer completer;
}
