// Stands in for a bottom sheet behaviour callback bound to its adapter. Kind 6 is the only kind
// passed.
package unnamed;

public final class BehaviorCallback {
    public final int kind;
    public final ObjectAdapter owner;

    public BehaviorCallback(int kind, ObjectAdapter owner) {
        this.kind = kind;
        this.owner = owner;
    }
}
