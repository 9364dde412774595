// Stands in for a UI framework's view property setter: made from the property's annotation (or
// its entry at index for a group), the JS type name and the setter method, none of which is read
// here; it converts a JS value to the setter's argument.
package unnamed;

import android.content.Context;

import java.lang.reflect.Method;

public abstract class ArgumentConverter {
    protected ArgumentConverter(ReflectParam param, String type, Method setter) {
    }

    protected ArgumentConverter(IndexedReflectParam param, String type, Method setter, int index) {
    }

    public abstract Object convert(Context context, Object value);
}
