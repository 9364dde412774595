// Stands in for a library listener told when a piece of work completes.
package unnamed;

public interface CompletionListener {
    void onComplete();
}
