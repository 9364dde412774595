// Stands in for the Kotlin stdlib's read-only List as the iterators of ReadOnlyListBase see it.
package unnamed;

import java.util.List;

public interface ReadOnlyList extends List {
}
