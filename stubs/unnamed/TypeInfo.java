// Stands in for expo-modules-core's lazily described type: the runtime type and the factory that
// the type was built with.
package unnamed;

public final class TypeInfo {
    public final TypeDescriptor type;
    public final Object factory;

    public TypeInfo(TypeDescriptor type, Object factory) {
        this.type = type;
        this.factory = factory;
    }
}
