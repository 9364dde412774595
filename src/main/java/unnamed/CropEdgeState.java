/*
 * Plain mutable holder of four float edge values and a change flag.
 */
package unnamed;

public final class CropEdgeState {
    public float top;
    public float bottom;
    public float left;
    public float right;
    public boolean changed;
}
