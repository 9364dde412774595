// Stands in for a Kotlin reflection library's type checks: special types (no classifier), a
// classifier's Java class, and whether a type is the class of a given qualified name.
package unnamed;

public final class TypeChecks {
    private TypeChecks() {
    }

    public static boolean isSpecialType(TypeRef type) {
        return type.declaration == null;
    }

    public static Class findClass(ClassifierRef classifier) {
        return classifier.javaClass;
    }

    public static boolean isOfKind(TypeRef type, String id) {
        return type.declaration != null && id.equals(type.declaration.name);
    }
}
