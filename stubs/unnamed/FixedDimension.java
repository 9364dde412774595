// Stands in for a layout library's size that no offset moves.
package unnamed;

public final class FixedDimension implements Dimension {
}
