// Stands in for a renamed Kotlin lambda picked by kind: 3 binds the controller's use case group to the
// back camera under the controller's lifecycle owner.
package unnamed;

import kotlin.jvm.functions.Function2;

public final class BindFunction implements Function2<Object, Object, Object> {
    public final DocScannerCameraController controller;

    public BindFunction(int kind, DocScannerCameraController controller) {
        this.controller = controller;
    }

    @Override
    public Object invoke(Object provider, Object group) {
        return ((ProcessCameraProvider) provider).bindToLifecycle(controller.lifecycleOwner, LensSelector.BACK, (UseCaseGroup) group);
    }
}
