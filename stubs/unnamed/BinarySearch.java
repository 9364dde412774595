// Stands in for a collection library's binary search over the first size ints of a sorted array;
// hands on to java.util.Arrays (a miss gives the complement of the insertion point).
package unnamed;

import java.util.Arrays;

public final class BinarySearch {
    private BinarySearch() {
    }

    public static int search(int size, int value, int[] array) {
        return Arrays.binarySearch(array, 0, size, value);
    }
}
