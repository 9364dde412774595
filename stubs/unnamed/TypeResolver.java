// Stands in for expo-modules-core's resolution of a field's declared type into a runtime type.
package unnamed;

public final class TypeResolver {
    private TypeResolver() {
    }

    public static TypeDescriptor resolve(Class type) {
        return new TypeDescriptor(type);
    }
}
