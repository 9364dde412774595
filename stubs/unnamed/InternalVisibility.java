// Stands in for a Kotlin reflection library's internal visibility.
package unnamed;

public final class InternalVisibility extends VisibilityKind {
    public static final InternalVisibility INSTANCE = new InternalVisibility();

    private InternalVisibility() {
        super("internal", false);
    }
}
