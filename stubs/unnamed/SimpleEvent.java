// Stands in for a library's event that carries only its kind (6: the work completed).
package unnamed;

public final class SimpleEvent {
    public final int kind;

    public SimpleEvent(int kind) {
        this.kind = kind;
    }
}
