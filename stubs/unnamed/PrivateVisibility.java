// Stands in for a Kotlin reflection library's private visibility.
package unnamed;

public final class PrivateVisibility extends VisibilityKind {
    public static final PrivateVisibility INSTANCE = new PrivateVisibility();

    private PrivateVisibility() {
        super("private", false);
    }
}
