// Stands in for a Kotlin bound function reference of two arguments (FunctionReferenceImpl);
// the only kind passed (1) is FieldInfo::set bound to its field.
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class BoundMethodReference extends FunctionReferenceImpl implements Function2 {
    public BoundMethodReference(int arity, Object receiver, Class owner, String name, String signature, int flags, int kind) {
        super(arity, receiver, owner, name, signature, flags);
    }

    @Override
    public Object invoke(Object target, Object value) {
        try {
            ((FieldInfo) getBoundReceiver()).set(target, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return Unit.INSTANCE;
    }
}
