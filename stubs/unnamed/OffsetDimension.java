// Stands in for a layout library's size moved by an offset from another size.
package unnamed;

public final class OffsetDimension implements Dimension {
    public final int offset;
    public final Dimension base;

    public OffsetDimension(int offset, Dimension base) {
        this.offset = offset;
        this.base = base;
    }
}
