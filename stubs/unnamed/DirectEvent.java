// Stands in for a renamed event whose payload the EventProcessor processes at once.
package unnamed;

public final class DirectEvent implements Event {
    public final Object payload;

    public DirectEvent(Object payload) {
        this.payload = payload;
    }
}
