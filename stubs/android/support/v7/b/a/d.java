// Stands in for the support library's GrowingArrayUtils (obfuscated d): put at index, growing a full array.
package android.support.v7.b.a;

import java.util.Arrays;

final class d {
    static int[] a(int[] array, int index, int value) {
        if (index >= array.length) array = Arrays.copyOf(array, index * 2 + 1);
        array[index] = value;
        return array;
    }

    static <T> T[] a(T[] array, int index, T value) {
        if (index >= array.length) array = Arrays.copyOf(array, index * 2 + 1);
        array[index] = value;
        return array;
    }
}
