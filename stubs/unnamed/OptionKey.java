// Stands in for the renamed camera-framework option key (CameraX Config.Option): a key of a use
// case's options, compared by identity.
package unnamed;

public final class OptionKey {
}
