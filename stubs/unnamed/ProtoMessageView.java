// Stands in for protobuf-lite's read-only view of a message.
package unnamed;

public interface ProtoMessageView {
}
