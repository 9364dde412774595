// Stands in for protobuf-lite's raw message info: the default instance, the encoded field layout
// and the objects (field names and enum verifiers) it refers to.
package unnamed;

public final class ProtoSchemaInfo {
    public final BaseProtoMessage defaultInstance;
    public final String info;
    public final Object[] objects;

    public ProtoSchemaInfo(BaseProtoMessage defaultInstance, String info, Object[] objects) {
        this.defaultInstance = defaultInstance;
        this.info = info;
        this.objects = objects;
    }
}
