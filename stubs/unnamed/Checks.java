// Stands in for a renamed precondition helper of a library: state checks that throw
// IllegalStateException.
package unnamed;

public final class Checks {
    private Checks() {
    }

    public static void checkState(boolean condition) {
        if (!condition) {
            throw new IllegalStateException();
        }
    }

    public static void checkState(String message, boolean condition) {
        if (!condition) {
            throw new IllegalStateException(message);
        }
    }

    public static void fail(String message) {
        throw new IllegalStateException(message);
    }
}
