// Stands in for a library's event of one kind (6: the work completed); nothing reads the kind.
package unnamed;

public final class SimpleEvent {
    public SimpleEvent(int kind) {
    }
}
