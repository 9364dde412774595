// Stands in for a serializer's tree node.
package unnamed;

public class Node {
}
