// Stands in for expo-modules-core's introspection data of a record class: its fields.
package unnamed;

public final class IntrospectionData {
    public final FieldInfo[] fields;

    public IntrospectionData(FieldInfo[] fields) {
        this.fields = fields;
    }
}
