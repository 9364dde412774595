// Stands in for the renamed camera-framework option key (CameraX Config.Option): a named key of a
// use case's options.
package unnamed;

public final class OptionKey {
    public final String name;

    public OptionKey(String name) {
        this.name = name;
    }
}
