// Stands in for a library's factory of per-class caches.
package unnamed;

public final class ClassCaches {
    private ClassCaches() {
    }

    public static ClassKeyedCache create(CacheInitializer initializer) {
        return new ClassKeyedCache(initializer);
    }
}
