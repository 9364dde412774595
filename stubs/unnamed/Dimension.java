// Stands in for a layout library's size value.
package unnamed;

public interface Dimension {
}
