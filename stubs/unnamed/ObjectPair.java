// Stands in for a dependency container's pair of values handed to a factory.
package unnamed;

public final class ObjectPair {
    public final Object first;
    public final Object second;

    public ObjectPair(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}
