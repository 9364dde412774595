// Stands in for a library's event delivered to the listeners of its key.
package unnamed;

public final class ListenerEvent {
    public final Object key;

    public ListenerEvent(Object key) {
        this.key = key;
    }
}
