/*
 * Fills two lookup maps at class load with the same three integer keys: the value returned by
 * ColorValues.getInteger(), -2 and -100. For each key, codeToMessage holds a longer text and
 * codeToDetail a shorter one, all decoded from consecutive slices of one table, each slice with
 * its own XOR key.
 */
package app.media;

import java.util.Map;

public abstract class MessageTable {
    private static short[] encoded = {6511, 6483, 6494, 6427, 6507, 6487, 6490, 6466, 6427, 6504, 6479, 6484, 6473, 6494, 6427, 6490, 6475, 6475, 6427, 6482, 6472, 6427, 6494, 6482, 6479, 6483, 6494, 6473, 6427, 6485, 6484, 6479, 6427, 6482, 6485, 6472, 6479, 6490, 6487, 6487, 6494, 6495, 6427, 6484, 6473, 6427, 6485, 6484, 6479, 6427, 6479, 6483, 6494, 6427, 6484, 6493, 6493, 6482, 6488, 6482, 6490, 6487, 6427, 6477, 6494, 6473, 6472, 6482, 6484, 6485, 6421, 4963, 4929, 4940, 4940, 4864, 4934, 4937, 4946, 4947, 4948, 4864, 4946, 4933, 4945, 4949, 4933, 4947, 4948, 4978, 4933, 4950, 4937, 4933, 4951, 4966, 4940, 4943, 4951, 4864, 4948, 4943, 4864, 4935, 4933, 4948, 4864, 4948, 4936, 4933, 4864, 4978, 4933, 4950, 4937, 4933, 4951, 4969, 4942, 4934, 4943, 4878, 4095, 4040, 4057, 4063, 4052, 3981, 4058, 4036, 4057, 4037, 3981, 4044, 4035, 3981, 4040, 4053, 4061, 4034, 4035, 4040, 4035, 4057, 4036, 4044, 4033, 3981, 4047, 4044, 4046, 4038, 4034, 4043, 4043, 3971, 3981, 4078, 4034, 4035, 4062, 4036, 4041, 4040, 4063, 3981, 4043, 4036, 4033, 4036, 4035, 4042, 3981, 4044, 3981, 4047, 4056, 4042, 3981, 4036, 4043, 3981, 4043, 4044, 4036, 4033, 4062, 3981, 4046, 4034, 4035, 4062, 4036, 4062, 4057, 4040, 4035, 4057, 4033, 4052, 3971, 2617, 2597, 2600, 2608, 2614, 2618, 2621, 2598, 2619, 2604, 2614, 2599, 2598, 2621, 2614, 2607, 2598, 2620, 2599, 2605, 2259, 2260, 2252, 2267, 2262, 2259, 2270, 2245, 2248, 2271, 2251, 2255, 2271, 2249, 2254, 10365, 10362, 10336, 10353, 10342, 10362, 10357, 10360, 10347, 10353, 10342, 10342, 10363, 10342};

    /**
     * Only the reference is final; the map accepts put, so any caller can still add or replace
     * entries.
     */
    public static final Map codeToMessage = CollectionFactory.newHashMap();
    public static final Map codeToDetail = CollectionFactory.newHashMap();

    static {
        // The code is fetched once so both maps share the same key; if it equals -2 or -100, the
        // later put with that literal replaces this first entry in each map.
        Integer code = ColorValues.getInteger();
        codeToMessage.put(code, decodeString(0, 71, 6459));
        // The literal autoboxes to Integer, so a lookup needs an Integer key; a Long such as -2L
        // does not equal it.
        codeToMessage.put(-2, decodeString(71, 122, 4896));
        codeToMessage.put(-100, decodeString(122, 201, 4013));
        // Detail slices continue where the message slices stop: 201..221 gives 20 characters,
        // 221..236 gives 15 and 236..250 gives 14.
        codeToDetail.put(code, decodeString(201, 221, 2665));
        codeToDetail.put(-2, decodeString(221, 236, 2202));
        codeToDetail.put(-100, decodeString(236, 250, 10292));
    }

    // Decodes a slice of the XOR-encoded table.
    private static String decodeString(int offset, int limit, int xorWith) {
        char[] decodedChars = new char[(limit - offset)];
        for (int i = 0; i < limit - offset; i++) {
            decodedChars[i] = (char) (encoded[offset + i] ^ xorWith);
        }
        return new String(decodedChars);
    }
}
