// Stands in for a Kotlin reflection library's ordered visibilities: two visibilities compare by
// rank; unranked ones and different ones of equal rank cannot be ordered.
package unnamed;

import java.util.Map;

public final class VisibilityRanking {
    public final Map<VisibilityKind, Integer> ranks;

    public VisibilityRanking(Map<VisibilityKind, Integer> ranks) {
        this.ranks = ranks;
    }

    public Integer compare(VisibilityKind first, VisibilityKind second) {
        if (first == second) {
            return 0;
        }
        Integer firstRank = ranks.get(first);
        Integer secondRank = ranks.get(second);
        if (firstRank == null || secondRank == null || firstRank.equals(secondRank)) {
            return null;
        }
        return firstRank - secondRank;
    }
}
