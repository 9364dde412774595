/*
 * Defines a single visibility kind, protected-and-package, shared as PROTECTED_AND_PACKAGE, which
 * ranks itself against other visibility kinds and reports protected visibility as its parent.
 */
package unnamed;

import java.util.Objects;

public final class ProtectedAndPackageVisibility extends VisibilityKind {

    public static final ProtectedAndPackageVisibility PROTECTED_AND_PACKAGE;

    @Override
    public final Integer compareTo(VisibilityKind visibility) {
        Objects.requireNonNull(visibility);
        if (this == visibility) {
            return 0;
        }
        if (visibility == InternalVisibility.INSTANCE) {
            return null;
        }
        if (visibility == PrivateVisibility.INSTANCE || visibility == PrivateToThisVisibility.INSTANCE) {
            return 1;
        }
        return -1;
    }

    @Override
    public final String getName() {
        return "protected/*protected and package*/";
    }

    @Override
    public final VisibilityKind getParentVisibility() {
        return ProtectedVisibility.INSTANCE;
    }

    static {
        PROTECTED_AND_PACKAGE = new ProtectedAndPackageVisibility("protected_and_package", true);
    }

    public ProtectedAndPackageVisibility(String name, boolean isProtected) {
        super(name, isProtected);
    }
}
