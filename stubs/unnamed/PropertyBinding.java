// Stands in for expo-modules-core's binding of a record property: converter, key and whether the
// key must be present.
package unnamed;

public final class PropertyBinding {
    public final ValueConverter converter;
    public final String key;
    public final boolean required;

    public PropertyBinding(ValueConverter converter, String key, boolean required) {
        this.converter = converter;
        this.key = key;
        this.required = required;
    }
}
