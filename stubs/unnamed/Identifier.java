// Stands in for the renamed name of a declaration in the Kotlin runtime's scopes.
package unnamed;

public final class Identifier {
}
