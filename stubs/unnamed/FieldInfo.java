// Stands in for expo-modules-core's introspected field: name, type, annotations and its setter;
// hands on to java.lang.reflect.Field.
package unnamed;

import java.lang.annotation.Annotation;

public final class FieldInfo {
    public final String name;
    public final Class type;
    public final AnnotationInfo[] annotations;
    private final java.lang.reflect.Field field;

    public FieldInfo(java.lang.reflect.Field field) {
        this.field = field;
        name = field.getName();
        type = field.getType();
        Annotation[] declared = field.getAnnotations();
        annotations = new AnnotationInfo[declared.length];
        for (int i = 0; i < declared.length; i++) {
            annotations[i] = new AnnotationInfo(declared[i]);
        }
    }

    /** Sets this field of [target] to [value], final fields included. */
    public void set(Object target, Object value) throws IllegalAccessException {
        field.setAccessible(true);
        field.set(target, value);
    }
}
