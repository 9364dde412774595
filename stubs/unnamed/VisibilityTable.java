// Stands in for a Kotlin reflection library's visibility table: private ones rank lowest, then
// internal and protected.
package unnamed;

import java.util.Map;

public final class VisibilityTable {
    public static final VisibilityRanking RANKING = new VisibilityRanking(Map.of(
            PrivateToThisVisibility.INSTANCE, 0,
            PrivateVisibility.INSTANCE, 0,
            InternalVisibility.INSTANCE, 1,
            ProtectedVisibility.INSTANCE, 1));

    private VisibilityTable() {
    }
}
