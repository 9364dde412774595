// Stands in for Kotlin's reflected visibility of a callable; nothing reads one here.
package unnamed;

public interface ReflectVisibility {
}
