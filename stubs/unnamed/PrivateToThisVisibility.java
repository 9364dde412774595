// Stands in for a Kotlin reflection library's private_to_this visibility.
package unnamed;

public final class PrivateToThisVisibility extends VisibilityKind {
    public static final PrivateToThisVisibility INSTANCE = new PrivateToThisVisibility();

    private PrivateToThisVisibility() {
        super("private_to_this", false);
    }
}
