// Stands in for Kotlin's annotated reflection element (kotlin.reflect.KAnnotatedElement); hands on
// to it.
package unnamed;

import kotlin.reflect.KAnnotatedElement;

public interface Annotated extends KAnnotatedElement {
}
