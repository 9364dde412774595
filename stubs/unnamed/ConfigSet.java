// Stands in for the renamed camera-framework resolution selector (CameraX ResolutionSelector): the
// aspect ratio rule, with no resolution strategy or filter set here.
package unnamed;

public final class ConfigSet {
    public final AspectRatioRule aspectRatio;

    public ConfigSet(AspectRatioRule aspectRatio, Object resolutionStrategy, Object resolutionFilter) {
        this.aspectRatio = aspectRatio;
    }
}
