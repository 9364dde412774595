// Stands in for expo-modules-core's record conversion strategy that reads the record's fields from
// its introspection data.
package unnamed;

public final class IntrospectableConversionStrategy extends ConversionStrategyBase {
    public IntrospectableConversionStrategy(TypeInfo typeInfo) {
        super(typeInfo);
    }
}
