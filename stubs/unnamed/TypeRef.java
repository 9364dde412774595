// Stands in for a Kotlin reflection library's type: a type built on a classifier, or a special
// type with none. A type and its type constructor are one object here.
package unnamed;

public final class TypeRef {
    public final ClassifierRef declaration;

    public TypeRef(ClassifierRef declaration) {
        this.declaration = declaration;
    }

    public TypeRef getConstructor() {
        return this;
    }

    public ClassifierRef getDeclaration() {
        return declaration;
    }
}
