/*
 * Looks a key up in array-map storage with sorted hashes. A binary search lands on one entry with
 * the key's hash, then same-hash neighbours are checked both ways. hashOf mixes hashCode by
 * multiply and rotate, and null maps to 0.
 */
package unnamed;

import java.util.ConcurrentModificationException;

public abstract class HashIndexUtil {
    public static final int findEntryIndex(ArrayMapStorage storage, Object key, int hash) {
        int size = storage.size;
        if (size == 0) return -1;
        int index;
        try {
            index = BinarySearch.search(size, hash, storage.hashes);
        } catch(IndexOutOfBoundsException e) {
            // An out-of-range index from the search is reported as a
            // ConcurrentModificationException instead of an index error.
            throw new ConcurrentModificationException();
        }
        if(index < 0) return index;
        if(EqualityUtil.areEqual(key, storage.keys[index])) return index;

        int end;
        // end stops one past the run of equal hashes. For example, hashes [3,5,5,7] with an
        // unmatched key of hash 5 leave end at 3, so the method returns ~3 = -4.
        for(end = index + 1; end < size && storage.hashes[end] == hash;end++) {
            if(EqualityUtil.areEqual(key, storage.keys[end]))return end;
        }

        for(int before = index - 1; before >= 0 && storage.hashes[before] == hash;before--) {
            if(EqualityUtil.areEqual(key, storage.keys[before]))return before;
        }

        // Not found: the insertion point, encoded as its bitwise complement
        return ~end;
    }


    public static int hashOf(Object o) {
        return Integer.rotateLeft((o == null ? 0 : o.hashCode()) * -862048943, 15) * 461845907;
    }
}
