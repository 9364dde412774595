// Stands in for the error a reflective callBy raises when its arguments do not fit the callable.
package unnamed;

public final class CallByException extends Exception {
    public CallByException(String message) {
        super(message);
    }
}
