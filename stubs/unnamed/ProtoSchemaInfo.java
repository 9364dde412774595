// Stands in for protobuf-lite's raw message info; nothing here parses a message, so it keeps only
// the default instance.
package unnamed;

public final class ProtoSchemaInfo {
    public final BaseProtoMessage defaultInstance;

    public ProtoSchemaInfo(BaseProtoMessage defaultInstance, String info, Object[] objects) {
        this.defaultInstance = defaultInstance;
    }
}
