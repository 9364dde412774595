/*
 * Converts a numeric argument that arrives as a Double into a float, substituting defaultValue
 * when the argument is null.
 */
package unnamed;

import android.content.Context;

import java.lang.reflect.Method;

/** Double→Float 変換。null の場合は defaultValue を使う。 */
public final class FloatArgumentConverter extends ArgumentConverter {
    public final float defaultValue;

    public FloatArgumentConverter(ReflectParam param, Method method, float defaultValue) {
        super(param, "number", method);
        this.defaultValue = defaultValue;
    }

    @Override
    public final Object convert(Context context, Object num) {
        // Non-null input must be a Double, so 0.5 becomes 0.5f and any other type throws
        // ClassCastException.
        return num == null ? defaultValue : (float) ((Double) num).doubleValue();
    }

    public FloatArgumentConverter(IndexedReflectParam param, Method method, int index, float defaultValue) {
        super(param, "number", method, index);
        this.defaultValue = defaultValue;
    }
}
