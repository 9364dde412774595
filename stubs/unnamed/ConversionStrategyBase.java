// Stands in for expo-modules-core's base of a record conversion strategy: the record type it converts.
package unnamed;

public abstract class ConversionStrategyBase {
    public final TypeInfo typeInfo;

    protected ConversionStrategyBase(TypeInfo typeInfo) {
        this.typeInfo = typeInfo;
    }
}
