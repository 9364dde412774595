// Stands in for the renamed Kotlin empty list (kotlin.collections.EmptyList); hands on to it.
package unnamed;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class EmptyListHolder {
    public static final List EMPTY = CollectionsKt.emptyList();

    private EmptyListHolder() {
    }
}
