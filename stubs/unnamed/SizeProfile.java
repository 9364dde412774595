// Stands in for the camera framework's size profile of a camera: the largest output it accepts.
package unnamed;

public final class SizeProfile {
    public final int maxWidth;
    public final int maxHeight;

    public SizeProfile(int maxWidth, int maxHeight) {
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
    }

    public boolean accepts(int width, int height) {
        return width <= maxWidth && height <= maxHeight;
    }
}
