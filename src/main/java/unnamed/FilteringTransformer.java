/*
 * Turns an annotation source into a type reference through a caller-supplied function, passing the
 * annotation list to the AnnotationTransformer base; filter returns whatever the function produces
 * after inspecting it with TypeChecks.
 */
package unnamed;

import java.util.List;
import java.util.Objects;

import kotlin.jvm.functions.Function1;

public class FilteringTransformer extends AnnotationTransformer {

    public final Function1 transform;

    public FilteringTransformer(List allAnnotations, Function1 transform) {
        super(allAnnotations);
        this.transform = transform;
    }

    @Override
    public final TypeRef filter(AnnotationSource annotation) {
        // A null annotation fails here with NullPointerException before the function is invoked.
        Objects.requireNonNull(annotation);
        // The function's result is cast to TypeRef, so any other return type throws
        // ClassCastException.
        TypeRef result = (TypeRef) this.transform.invoke(annotation);
        if (!TypeChecks.isSpecialType(result)) {
            ClassifierRef declaration = result.getConstructor().getDeclaration();
            if (!(declaration != null && TypeChecks.findClass(declaration) != null) && !TypeChecks.isOfKind(result, UnsignedKind.UByteKind.id) && !TypeChecks.isOfKind(result, UnsignedKind.UShortKind.id) && !TypeChecks.isOfKind(result, UnsignedKind.UIntKind.id) && !TypeChecks.isOfKind(result, UnsignedKind.ULongKind.id)) {
                // the checks above run only for their side effects; the result is returned unchanged
            }
        }
        return result;
    }
}
