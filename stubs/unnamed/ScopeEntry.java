// Stands in for the renamed entry of a scope in the Kotlin runtime: a key within its owner.
package unnamed;

public final class ScopeEntry {
    public final ScopeOwner owner;
    public final ScopeKey key;

    public ScopeEntry(ScopeOwner owner, ScopeKey key) {
        this.owner = owner;
        this.key = key;
    }
}
