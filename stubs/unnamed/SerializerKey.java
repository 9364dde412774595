// Stands in for a serialization library's cache key of an adapter with its own serializer.
package unnamed;

public record SerializerKey(boolean isNullable, TypeSerializer serializer) {
}
