// Stands in for a Kotlin reflection library's declaration visibility: a name and its order against
// other visibilities (by default their ranks in VisibilityTable).
package unnamed;

public abstract class VisibilityKind {
    public final String name;

    protected VisibilityKind(String name, boolean isProtected) {
        this.name = name;
    }

    /** Positive when this is more visible, null when the two cannot be ordered. */
    public Integer compareTo(VisibilityKind visibility) {
        return VisibilityTable.RANKING.compare(this, visibility);
    }

    public String getName() {
        return name;
    }

    public VisibilityKind getParentVisibility() {
        return this;
    }
}
