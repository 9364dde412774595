// Stands in for the renamed resource loader of the Kotlin runtime: opens a class-path resource by
// its path, or gives null when there is none.
package unnamed;

import java.io.InputStream;

public final class ResourceLoader {
    public static InputStream load(String path) {
        ClassLoader loader = ResourceLoader.class.getClassLoader();
        return loader != null ? loader.getResourceAsStream(path) : ClassLoader.getSystemResourceAsStream(path);
    }
}
