package app.media;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;

public abstract class PairArguments {
    private static short[] ENCODED = {-2923, -2899, -2901, -2900, -2824, -2904, -2887, -2901, -2901, -2824, -2887, -2824,
            -2893, -2883, -2911, -2824, -2818, -2824, -2898, -2887, -2892, -2899, -2883, -2824, -2895, -2890, -2824,
            -2904, -2887, -2895, -2902, -2901, -2826};

    // XOR-decodes ENCODED[start..end) with the given key.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (ENCODED[start + index] ^ key);
        }
        return new String(chars);
    }

    /**
     * The arguments must alternate key and value, and come back as a map of each key to its value. An
     * odd count throws.
     */
    public static final AbstractMap putPairs(Object ... values) {
        int count = values.length;
        // Evenness is checked on the raw argument count, before each value is flattened into the
        // list.
        if (count % 2 == 0) {
            AbstractMap map = CollectionFactory.newMap();
            ArrayList arrayList = ArrayFactory.newList(count);
            for (int i = 0; i < count; ++i) {
                Base64TextUtils.addFlattened(values[i], arrayList);
            }
            // The list is cut into chunks of two. The first element of each chunk is the key, and
            // the whole chunk is passed to collapse.
            for (List pair : (ArrayList<List>) (ArrayList) ListUtils.partition(arrayList, 2)) {
                map.put(pair.get(0), LBadgedLinearLayout.collapse(pair));
            }
            return map;
        }
        throw SharedHelpers.newArgumentException(decode(0, 33, -2856));
    }
}
