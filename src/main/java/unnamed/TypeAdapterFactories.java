/*
 * Hands out TypeAdapter and ListTypeAdapter instances and reuses them through four class-keyed
 * caches. Primitive and String types have ready-made adapters in non-null and nullable forms.
 * getAdapter serves plain requests from the nullable or the non-null cache, and
 * serializer-specific requests from a per-class concurrent map keyed by nullability and
 * serializer. getListAdapter does the same for list adapters, keyed by nullability and encoder
 * list.
 */
package unnamed;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

public abstract class TypeAdapterFactories {

    public static final TypeAdapter INT;
    public static final TypeAdapter INT_NULLABLE;
    public static final TypeAdapter LONG;
    public static final TypeAdapter LONG_NULLABLE;
    public static final TypeAdapter FLOAT;
    public static final TypeAdapter FLOAT_NULLABLE;
    public static final TypeAdapter DOUBLE;
    public static final TypeAdapter DOUBLE_NULLABLE;
    public static final TypeAdapter STRING;
    public static final TypeAdapter STRING_NULLABLE;
    public static final TypeAdapter BOOLEAN;
    public static final TypeAdapter BOOLEAN_NULLABLE;
    public static final ClassKeyedCache NON_NULL_CACHE;
    public static final ClassKeyedCache NULLABLE_CACHE;
    public static final ClassKeyedCache CUSTOM_CACHE;
    public static final ClassKeyedCache LIST_CACHE;

    static {
        // Integer.TYPE and the other TYPE constants are primitive classes, so these adapters
        // describe int, long, float, double and boolean rather than their boxed forms; none of
        // them has a serializer.
        INT = new TypeAdapter(new ClassRef(Integer.TYPE), false, null);
        INT_NULLABLE = new TypeAdapter(new ClassRef(Integer.TYPE), true, null);
        LONG = new TypeAdapter(new ClassRef(Long.TYPE), false, null);
        LONG_NULLABLE = new TypeAdapter(new ClassRef(Long.TYPE), true, null);
        FLOAT = new TypeAdapter(new ClassRef(Float.TYPE), false, null);
        FLOAT_NULLABLE = new TypeAdapter(new ClassRef(Float.TYPE), true, null);
        DOUBLE = new TypeAdapter(new ClassRef(Double.TYPE), false, null);
        DOUBLE_NULLABLE = new TypeAdapter(new ClassRef(Double.TYPE), true, null);
        STRING = new TypeAdapter(new ClassRef(String.class), false, null);
        STRING_NULLABLE = new TypeAdapter(new ClassRef(String.class), true, null);
        BOOLEAN = new TypeAdapter(new ClassRef(Boolean.TYPE), false, null);
        BOOLEAN_NULLABLE = new TypeAdapter(new ClassRef(Boolean.TYPE), true, null);
        NON_NULL_CACHE = ClassCaches.create(new CacheInitializer(25));
        NULLABLE_CACHE = ClassCaches.create(new CacheInitializer(26));
        CUSTOM_CACHE = ClassCaches.create(new CacheInitializer(27));
        LIST_CACHE = ClassCaches.create(new CacheInitializer(28));
    }

    public static final TypeAdapter getAdapter(Class type, boolean isNullable, TypeSerializer serializer) {
        if (serializer == null) {
            // Without a serializer, the class and isNullable alone pick the cached adapter.
            return isNullable ? (TypeAdapter) NULLABLE_CACHE.get(type) : (TypeAdapter) NON_NULL_CACHE.get(type);
        }
        SerializerKey key = new SerializerKey(isNullable, serializer);
        // CUSTOM_CACHE yields a separate ConcurrentHashMap per class, so one serializer used with
        // two classes produces two adapters.
        ConcurrentHashMap cache = (ConcurrentHashMap) CUSTOM_CACHE.get(type);
        Object result = cache.get(key);
        if (result == null) {
            result = new TypeAdapter(new ClassRef(type), isNullable, serializer);
            // putIfAbsent settles a race: if another thread stored an adapter first, that one is
            // returned and the one built here is dropped, so every caller with the same key gets
            // the same instance.
            Object existing = cache.putIfAbsent(key, result);
            if (existing != null) {
                result = existing;
            }
        }
        return (TypeAdapter) result;
    }

    public static final ListTypeAdapter getListAdapter(Class type, boolean isNullable, List encoders) {
        // Null encoders are rejected before any cache is touched.
        Objects.requireNonNull(encoders);
        ListKey key = new ListKey(isNullable, encoders);
        ConcurrentHashMap cache = (ConcurrentHashMap) LIST_CACHE.get(type);
        // This follows the same lookup-then-putIfAbsent steps as getAdapter, on the per-class map
        // from LIST_CACHE.
        Object result = cache.get(key);
        if (result == null) {
            result = new ListTypeAdapter(new ClassRef(type), isNullable, encoders);
            Object existing = cache.putIfAbsent(key, result);
            if (existing != null) {
                result = existing;
            }
        }
        return (ListTypeAdapter) result;
    }
}
