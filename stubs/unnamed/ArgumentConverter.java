// Stands in for a UI framework's view property setter: the property name (from the annotation, or
// its entry at index for a group), the JS type name, the setter method, and the conversion of a
// JS value to the setter's argument.
package unnamed;

import android.content.Context;

import java.lang.reflect.Method;

public abstract class ArgumentConverter {
    public final String name;
    public final String type;
    public final Method setter;
    public final Integer index;

    protected ArgumentConverter(ReflectParam param, String type, Method setter) {
        this.name = param.name();
        this.type = type;
        this.setter = setter;
        this.index = null;
    }

    protected ArgumentConverter(IndexedReflectParam param, String type, Method setter, int index) {
        this.name = param.names()[index];
        this.type = type;
        this.setter = setter;
        this.index = index;
    }

    public abstract Object convert(Context context, Object value);
}
