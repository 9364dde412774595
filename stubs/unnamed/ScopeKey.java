// Stands in for the renamed key of an entry in the Kotlin runtime's scopes.
package unnamed;

public final class ScopeKey {
}
