// Stands in for a Kotlin reflection library's annotation-driven type transformer: it knows every
// annotation in play (unread here) and maps one annotated element to a type.
package unnamed;

import java.util.List;

public abstract class AnnotationTransformer {
    protected AnnotationTransformer(List allAnnotations) {
    }

    public abstract TypeRef filter(AnnotationSource annotation);
}
