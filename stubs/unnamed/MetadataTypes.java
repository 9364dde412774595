// Stands in for the media library's table of metadata type indicators by key; none is registered.
package unnamed;

import java.util.HashMap;

public final class MetadataTypes {
    public static final HashMap<String, Integer> byKey = new HashMap<>();

    private MetadataTypes() {
    }
}
