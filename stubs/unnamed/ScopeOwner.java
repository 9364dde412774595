// Stands in for the renamed owner of a scope in the Kotlin runtime: resolves a name to what it
// declares under that name.
package unnamed;

public interface ScopeOwner {
    Object resolve(Identifier identifier);
}
