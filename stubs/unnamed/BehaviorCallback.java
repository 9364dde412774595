// Stands in for a bottom sheet behaviour callback bound to its adapter; nothing calls it here.
// Kind 6 is the only kind passed.
package unnamed;

public final class BehaviorCallback {
    public BehaviorCallback(int kind, ObjectAdapter owner) {
    }
}
