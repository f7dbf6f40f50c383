// Stand-in for a string-hiding class of the program: it decodes nothing and hands the hidden data back as given.
package guard.runtime.support;

import android.util.SparseArray;

import hidden.HiddenStrings;

public final class RuntimeHelper extends HiddenStrings {

    private RuntimeHelper() {
    }

    public static void appendDecoded(byte[] data, int index, StringBuilder builder, String value) {
        builder.append(decode(data, index)).append(value);
    }

    public static void putSparseEntries(int value, SparseArray<Object> array, int valueKey, int classKey, Class<?> type) {
        array.put(valueKey, value);
        array.put(classKey, type);
    }
}
