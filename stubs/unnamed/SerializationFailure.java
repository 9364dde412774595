// Stands in for a JSON/proto encoder library's encoding exception.
package unnamed;

public final class SerializationFailure extends RuntimeException {
    public SerializationFailure(String message, Throwable cause) {
        super(message, cause);
    }
}
