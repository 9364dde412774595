// Stands in for the camera framework's named camera feature.
package unnamed;

public final class Feature {
    public final String name;

    public Feature(String name) {
        this.name = name;
    }
}
