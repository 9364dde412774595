// Stands in for protobuf-lite's message builder. Only kind 26 is passed: it keeps the default
// instance and builds on a new mutable instance that the message makes (method id 4).
package unnamed;

public final class ProtoBuilder {
    public final BaseProtoMessage defaultInstance;
    public final BaseProtoMessage instance;

    public ProtoBuilder(int kind, BaseProtoMessage defaultInstance) {
        this.defaultInstance = defaultInstance;
        this.instance = (BaseProtoMessage) defaultInstance.dispatchMethod(4, null);
    }
}
