// Stands in for protobuf-lite's enum verifiers of a message's enum fields. Nothing here parses a
// message, so each verifier is only the key that the schema info names its field by.
package unnamed;

public final class ProtoEnumVerifiers {
    public static final Object sizeVerifier = new Object();
    public static final Object modeVerifier = new Object();
    public static final Object levelVerifier = new Object();

    private ProtoEnumVerifiers() {
    }
}
