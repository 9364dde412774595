// Stands in for a layout library's holder of the current offset.
package unnamed;

public interface OffsetSource {
    int getOffset();
}
