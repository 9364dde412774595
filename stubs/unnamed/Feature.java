// Stands in for the camera framework's camera feature.
package unnamed;

public final class Feature {
}
