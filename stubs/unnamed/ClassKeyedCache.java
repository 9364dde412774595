// Stands in for a library's per-class cache: one value per class, made on first use; hands on to
// java.lang.ClassValue.
package unnamed;

public final class ClassKeyedCache {
    private final ClassValue values;

    public ClassKeyedCache(CacheInitializer initializer) {
        this.values = new ClassValue() {
            @Override
            protected Object computeValue(Class type) {
                return initializer.create(type);
            }
        };
    }

    public Object get(Class type) {
        return values.get(type);
    }
}
