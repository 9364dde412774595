// Stands in for Kotlin's property reference of one receiver (PropertyReference1Impl): the class
// that owns the property, its name, and get(receiver).
package unnamed;

import java.lang.annotation.Annotation;
import java.util.Arrays;
import java.util.List;

public abstract class ReflectedProperty {
    public final Class owner;
    public final String name;

    public ReflectedProperty(Class owner, String name, String signature, int flags) {
        this.owner = owner;
        this.name = name;
    }

    public abstract Object get(Object receiver);

    public String getName() {
        return name;
    }

    /** The annotations of the property's backing field in its owner. */
    public List<Annotation> getAnnotations() {
        return Arrays.asList(backingField().getAnnotations());
    }

    /** The type of the property's backing field. */
    public Class getReturnType() {
        return backingField().getType();
    }

    private java.lang.reflect.Field backingField() {
        try {
            return owner.getDeclaredField(name);
        } catch (NoSuchFieldException e) {
            throw new IllegalStateException(e);
        }
    }
}
