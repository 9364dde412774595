// Stands in for a serialization library's type adapter: a class, whether null is allowed, and the
// serializer to use (none for the built-in one).
package unnamed;

public final class TypeAdapter {
    public final ClassRef type;
    public final boolean isNullable;
    public final TypeSerializer serializer;

    public TypeAdapter(ClassRef type, boolean isNullable, TypeSerializer serializer) {
        this.type = type;
        this.isNullable = isNullable;
        this.serializer = serializer;
    }
}
