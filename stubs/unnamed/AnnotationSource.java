// Stands in for a Kotlin reflection library's annotated element that a type is read from.
package unnamed;

public interface AnnotationSource {
}
