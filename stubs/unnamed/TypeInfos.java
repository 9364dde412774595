// Stands in for expo-modules-core's type description of a property's return type.
package unnamed;

public final class TypeInfos {
    private TypeInfos() {
    }

    public static TypeInfo of(Class type) {
        return new TypeInfo(TypeResolver.resolve(type), null);
    }
}
