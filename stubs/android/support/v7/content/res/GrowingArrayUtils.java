// Stands in for the support library's GrowingArrayUtils: puts a value at an index, growing a full array.
package android.support.v7.content.res;

import java.util.Arrays;

final class GrowingArrayUtils {
    static int[] append(int[] array, int index, int value) {
        // Grows to index * 2 + 1 slots, whereas the support library grows to at least 8.
        if (index >= array.length) array = Arrays.copyOf(array, index * 2 + 1);
        array[index] = value;
        return array;
    }

    static <T> T[] append(T[] array, int index, T value) {
        if (index >= array.length) array = Arrays.copyOf(array, index * 2 + 1);
        array[index] = value;
        return array;
    }
}
