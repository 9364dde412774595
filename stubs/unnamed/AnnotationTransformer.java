// Stands in for a Kotlin reflection library's annotation-driven type transformer: it knows every
// annotation in play and maps one annotated element to a type.
package unnamed;

import java.util.List;

public abstract class AnnotationTransformer {
    public final List allAnnotations;

    protected AnnotationTransformer(List allAnnotations) {
        this.allAnnotations = allAnnotations;
    }

    public abstract TypeRef filter(AnnotationSource annotation);
}
