// Stands in for protobuf-lite's enum verifiers of a message's enum fields. Nothing here parses a
// message, so each verifier is a plain object.
package unnamed;

public final class ProtoEnumVerifiers {
    public static final Object sizeVerifier = new Object();
    public static final Object modeVerifier = new Object();
    public static final Object levelVerifier = new Object();

    private ProtoEnumVerifiers() {
    }
}
