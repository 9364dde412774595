// Stands in for a serialization library's serializer that a type adapter may be given; adapters
// only keep it.
package unnamed;

public interface TypeSerializer {
}
