// Stands in for Kotlin reflection's members of a class (KClass.members), which needs kotlin-reflect:
// its instance fields as properties read from the field, then its methods.
package unnamed;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ClassReflection {
    private ClassReflection() {
    }

    public static List<Object> members(Class type) {
        List<Object> members = new ArrayList<>();
        for (java.lang.reflect.Field field : type.getDeclaredFields()) {
            if (!Modifier.isStatic(field.getModifiers())) {
                members.add(new ReflectedProperty(type, field.getName(), null, 0) {
                    @Override
                    public Object get(Object receiver) {
                        try {
                            field.setAccessible(true);
                            return field.get(receiver);
                        } catch (IllegalAccessException e) {
                            throw new IllegalStateException(e);
                        }
                    }
                });
            }
        }
        Collections.addAll(members, type.getDeclaredMethods());
        return members;
    }
}
