// Stands in for a renamed id wrapper that a GroupCommand's members and owner are compared by.
package unnamed;

public final class IdKey {
    public final String id;

    public IdKey(String id) {
        this.id = id;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof IdKey && id.equals(((IdKey) other).id);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }
}
