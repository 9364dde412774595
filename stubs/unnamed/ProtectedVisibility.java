// Stands in for a Kotlin reflection library's protected visibility.
package unnamed;

public final class ProtectedVisibility extends VisibilityKind {
    public static final ProtectedVisibility INSTANCE = new ProtectedVisibility();

    private ProtectedVisibility() {
        super("protected", true);
    }
}
