// Stands in for expo-modules-core's introspected annotation: its class and its arguments by name.
package unnamed;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public final class AnnotationInfo {
    public final Class annotationClass;
    public final Map<String, Object> arguments = new HashMap<>();

    public AnnotationInfo(Annotation annotation) {
        annotationClass = annotation.annotationType();
        for (Method method : annotationClass.getDeclaredMethods()) {
            try {
                arguments.put(method.getName(), method.invoke(annotation));
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
