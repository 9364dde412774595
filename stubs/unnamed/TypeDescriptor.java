// Stands in for expo-modules-core's runtime type: its class, and the introspection data of a
// Record class (its instance fields, read by reflection where Expo generates them at build time).
package unnamed;

import expo.modules.kotlin.records.Record;

import java.lang.reflect.Modifier;
import java.util.ArrayList;

public final class TypeDescriptor {
    public final Class type;

    public TypeDescriptor(Class type) {
        this.type = type;
    }

    public Class classifier() {
        return type;
    }

    /** The fields of a Record class; null for any other class. */
    public IntrospectionData introspection() {
        if (!Record.class.isAssignableFrom(type)) {
            return null;
        }
        ArrayList<FieldInfo> fields = new ArrayList<>();
        for (java.lang.reflect.Field field : type.getDeclaredFields()) {
            if (!Modifier.isStatic(field.getModifiers())) {
                fields.add(new FieldInfo(field));
            }
        }
        return new IntrospectionData(fields.toArray(new FieldInfo[0]));
    }
}
