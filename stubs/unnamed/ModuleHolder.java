// Stands in for expo-modules-core's holder of one module instance of the app.
package unnamed;

import expo.modules.kotlin.modules.Module;

public final class ModuleHolder {
    public final Module module;

    public ModuleHolder(Module module) {
        this.module = module;
    }
}
