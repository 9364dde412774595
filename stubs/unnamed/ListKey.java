// Stands in for a serialization library's cache key of a list adapter.
package unnamed;

import java.util.List;

public record ListKey(boolean isNullable, List encoders) {
}
