/*
 * Converts a reflected method argument of kind "number", substituting a default when the incoming
 * value is null; one constructor serves a plain parameter and the other an indexed one.
 */
package unnamed;

import android.content.Context;

import java.lang.reflect.Method;

public final class NumberArgument extends ArgumentConverter {
    public final double defaultValue;

    public NumberArgument(ReflectParam param, Method method, double defaultValue) {
        super(param, "number", method);
        this.defaultValue = defaultValue;
    }

    @Override
    public final Object convert(Context context, Object value) {
        // A non-null value must already be a Double: an Integer such as 3 throws
        // ClassCastException rather than becoming 3.0.
        return value == null ? defaultValue : ((Double) value).doubleValue();
    }

    public NumberArgument(IndexedReflectParam param, Method method, int index, double defaultValue) {
        super(param, "number", method, index);
        this.defaultValue = defaultValue;
    }
}
