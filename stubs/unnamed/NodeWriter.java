// Stands in for a serializer's tree writer: keeps each node written at its slot index.
package unnamed;

import java.util.TreeMap;

public final class NodeWriter {
    public final TreeMap<Integer, Node> nodes = new TreeMap<>();

    public static void write(NodeWriter writer, Node node, int index) {
        writer.nodes.put(index, node);
    }
}
