// Stands in for a collection library's array map storage: the key hashes (sorted), the keys in the
// same order, and how many slots are in use.
package unnamed;

public final class ArrayMapStorage {
    public int size;
    public int[] hashes;
    public Object[] keys;

    public ArrayMapStorage(int size, int[] hashes, Object[] keys) {
        this.size = size;
        this.hashes = hashes;
        this.keys = keys;
    }
}
