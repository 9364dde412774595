// Stands in for expo-modules-core's lazily described type: the runtime type. The factory that it is
// built with is never called, so it is not kept.
package unnamed;

public final class TypeInfo {
    public final TypeDescriptor type;

    public TypeInfo(TypeDescriptor type, Object factory) {
        this.type = type;
    }
}
