// Stands in for the camera framework's size profiles by camera id, registered by the app.
package unnamed;

import java.util.LinkedHashMap;

public final class ProfileRegistry {
    public static final LinkedHashMap<String, SizeProfile> profiles = new LinkedHashMap<>();

    private ProfileRegistry() {
    }
}
