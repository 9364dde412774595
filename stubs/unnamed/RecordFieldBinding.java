// Stands in for expo-modules-core's binding of a record field to its JavaScript key: setter,
// converter and whether the key must be present.
package unnamed;

import kotlin.jvm.functions.Function2;

public final class RecordFieldBinding {
    public final String key;
    public final Function2 setter;
    public final ValueConverter converter;
    public final boolean required;

    public RecordFieldBinding(String key, TypeInfo typeInfo, Function2 setter, ValueConverter converter, boolean required) {
        this.key = key;
        this.setter = setter;
        this.converter = converter;
        this.required = required;
    }
}
