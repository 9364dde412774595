// Stands in for the renamed kotlin.jvm.internal.FunctionReferenceImpl: a function reference bound
// to a receiver (the `receiver` field); hands on to the served kotlin-stdlib class.
package unnamed;

import kotlin.jvm.internal.FunctionReferenceImpl;

public class BoundFunctionReference extends FunctionReferenceImpl {
    public BoundFunctionReference(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }
}
