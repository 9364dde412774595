// Stands in for the renamed Kotlin bound references without arguments (FunctionReferenceImpl
// subclasses merged into one class); kind picks the member that the reference names.
package unnamed;

import kotlin.Unit;

public final class MemberReference0 extends BoundFunctionReference implements Invokable {
    public final int kind;

    public MemberReference0(int arity, Object receiver, Class owner, String name, String signature, int flags, int kind) {
        super(arity, receiver, owner, name, signature, flags);
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 2:
                return ((DocScannerCameraController) receiver).stillResolution();
            case 3:
                return ((ModelLoader) receiver).loaded();
            case 5:
                ((DocScannerCameraController) receiver).rebindNow();
                return Unit.INSTANCE;
            case 6:
                ((DocScannerCameraController) receiver).giveUpNow();
                return Unit.INSTANCE;
            default:
                ((DocScannerFrameProcessor) receiver).onDead();
                return Unit.INSTANCE;
        }
    }
}
