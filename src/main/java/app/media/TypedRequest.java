/*
 * Resolves a numbered request kind into a typed outcome by querying a RequestSender against a
 * protocol handle. call and run package a payload and a kind into an instance and pass it to
 * RequestSender.send with an empty argument array; call returns what send returns, and run
 * discards it. resolve switches on kind. Some branches fetch a number into a LongOutcome, some
 * fetch bytes into a BytesOutcome, and the rest check a string and a number before returning a
 * LimitRequest, NoticeRequest or RetryRequest. Each branch first tests a decoded flag with
 * hasFlag, and any failed test or null fetch makes resolve return null.
 */
package app.media;

public class TypedRequest implements Resolver {
    /**
     * Encoded text for every flag name, argument name and default string used by resolve; each use
     * reads its own slice with its own key, so decode(289, 291, -1509) yields two chars.
     */
    private static short[] encodedTable = {
        -1911, -1903, -6459, -6453, -6441,
        -6415, -6457, -6454, -693, -676,
        -676, -703, -676, -5588, -5571,
        -5600, -5588, -1881, -1888, -1862,
        -1877, -1860, -1888, -1873, -1886,
        -1821, -1859, -1877, -1860, -1864,
        -1877, -1860, -1821, -1877, -1860,
        -1860, -1887, -1860, -1766, -1770,
        -1763, -1764, -9621, -9604, -9604,
        -9631, -9604, -8345, -8330, -8341,
        -8345, -1642, -1643, -1648, -1575,
        -1658, -1647, -1659, -1663, -1647,
        -1657, -1664, -8999, -9003, -8994,
        -8993, -9053, -9036, -9036, -9047,
        -9036, -2966, -2949, -2970, -2966,
        -4838, -4842, -4835, -4836, -2088,
        -2097, -2097, -2094, -2097, -5437,
        -5422, -5425, -5437, -210, -217,
        -198, -214, -223, -212,
        -212, -211, -218, -2426,
        -2422, -2431, -2432, -6077, -6060,
        -6060, -6071, -6060, -6750, -6733,
        -6738, -6750, -3056, -3069, -3050,
        -3065, -2993, -3059, -3052, -3065,
        -3056, -3058, -3061, -3057, -3061,
        -3050, -8495, -8483, -8490, -8489,
        -2280, -2304, -8575, -8576, -8517,
        -8561, -8575, -8547, -8517, -8553,
        -8563, -8573, -8566, -8571, -8560,
        -8559, -8554, -8575, -2660, -2672,
        -2678, -2671, -2677, -3564, -3581,
        -3570, -3561, -3577, -7340, -7337,
        -7339, -7331, -7335, -7344, -7344,
        -3350, -3331, -3344, -3351, -3335,
        -8354, -8366, -8373, -8340, -8366,
        -8377, -8377, -8362, -8354, -8381,
        -8377, -8384, -9533, -9516, -9511,
        -9536, -9520, -8613, -8637, -9879,
        -9868, -9872, -9864, -9870, -9880,
        -9879, -5298, -5287, -5292, -5299,
        -5283, -8895, -8871, -8896, -8893,
        -8841, -8872, -8867, -8886, -2041,
        -2017, -4181, -4184, -4196, -4184,
        -4186, -4166, -4196, -4176, -4182,
        -4188, -4179, -4190, -4169, -4170,
        -4175, -4186, -597, -589, -7792,
        -7788, -7776, -7793, -7798, -7779,
        -3433, -3441, -3273, -3277, -3321,
        -3277, -3267, -3295, -3321, -3285,
        -3279, -3265, -3274, -3271, -3284,
        -3283, -3286, -3267, -5138, -5130,
        -7739, -7740, -7681, -7728, -7723,
        -7742, -9114, -9120, -9098, -9098,
        -9104, -9114, -9114, -6153, -6223,
        -6216, -6223, -6215, -6223, -6214,
        -6240, -6270, -6219, -6216, -6239,
        -6223, -8706, -8718, -8728, -8717,
        -8727, -9773, -9788, -9783, -9776,
        -9792, -1422, -1430, -6307, -6314,
        -6325, -6329, -6292, -6336, -6329,
        -6314, -6333, -6292, -6313, -6314,
        -6305, -6318, -6326, -6292, -6306,
        -6336, -1062, -1075, -1088, -1063,
        -1079, -3993, -3996, -3994, -3986,
        -3990, -3997, -3997, -6687, -6666,
        -6661, -6686, -6670,
    };

    // XOR-decodes the slice [start, end) of encodedTable with the given key.
    private static String decode(int start, int end, int key) {
        // Entry start + index is XORed with key and narrowed to a char, so a slice [start, end)
        // yields end - start chars.
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encodedTable[start + index] ^ key);
        }
        return new String(chars);
    }

    /**
     * Selector for the switch in resolve; any value the switch does not list goes to the default
     * byte fetch.
     */
    public final int kind;
    public final Object payload;

    public TypedRequest(Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    public static Object call(ProtocolNode handle, RequestSender settings, Object payload, int kind) {
        // A fresh empty String array is passed as the argument list each time, and the sender's
        // return value is handed back unchanged.
        return settings.send(handle, new TypedRequest(payload, kind), new String[0]);
    }

    public static void run(ProtocolNode handle, RequestSender settings, Object payload, int kind) {
        // Sends the same request as call, but the sender's result is ignored.
        settings.send(handle, new TypedRequest(payload, kind), new String[0]);
    }

    public final Object resolve(ProtocolNode handle, RequestSender settings) {
        // Stays null unless a LongOutcome or BytesOutcome branch gets a non-null value; the
        // request-building branches return directly instead of assigning it.
        Object result = null;
        switch (this.kind) {
            // Kinds 38 and 41 share one branch. countOf with 2 sizes args, so the count must be at
            // least 2 for both name slots below to be set. The numeric fetch passes 600000 as its
            // fourth argument, and a success becomes LongOutcome code 18.
            case 38:
            case 41: {
                // countOf gets 2 in the two-name branches and 1 in the countOf byte branches, and
                // its result is always the args length.
                int count = SharedChecks.countOf(handle, settings, 2);
                if (settings.hasFlag(handle, decode(289, 291, -1509))) {
                    String[] args = new String[count];
                    args[0] = decode(291, 309, -6349);
                    args[1] = decode(309, 314, -1108);
                    // The fetch result is cast to Number and converted with longValue; a null
                    // result leaves result null.
                    Number number = (Number) settings.fetch(handle, long.class, ValueUtil.numberType(), 600000L, null, args, false);
                    if (number != null) {
                        long value = number.longValue();
                        result = new LongOutcome(handle, 18, value);
                    }
                }
                break;
            }
            // The single-kind numeric branches (17, 40, 18, 35 and 16) call prepare with 1 and
            // pass one decoded name. They differ only in the flag slice, the fourth fetch argument
            // (43200 or 128) and the LongOutcome code: 17 gives 13, 40 gives 17, 18 gives 15 and
            // 35 gives 16.
            case 17: {
                SharedChecks.prepare(handle, 1, settings);
                if (settings.hasFlag(handle, decode(156, 163, -7370))) {
                    String[] args = new String[]{decode(163, 168, -3428)};
                    Number number = (Number) settings.fetch(handle, long.class, ValueUtil.numberType(), 43200L, null, args, false);
                    if (number != null) {
                        long value = number.longValue();
                        result = new LongOutcome(handle, 13, value);
                    }
                }
                break;
            }
            case 40: {
                SharedChecks.prepare(handle, 1, settings);
                if (settings.hasFlag(handle, decode(314, 321, -4091))) {
                    String[] args = new String[]{decode(321, 326, -6761)};
                    Number number = (Number) settings.fetch(handle, long.class, ValueUtil.numberType(), 43200L, null, args, false);
                    if (number != null) {
                        long value = number.longValue();
                        result = new LongOutcome(handle, 17, value);
                    }
                }
                break;
            }
            case 18: {
                SharedChecks.prepare(handle, 1, settings);
                if (settings.hasFlag(handle, decode(168, 180, -8397))) {
                    String[] args = new String[]{decode(180, 185, -9547)};
                    // Kind 18 passes 128 where kinds 17 and 40 pass 43200.
                    Number number = (Number) settings.fetch(handle, long.class, ValueUtil.numberType(), 128L, null, args, false);
                    if (number != null) {
                        long value = number.longValue();
                        result = new LongOutcome(handle, 15, value);
                    }
                }
                break;
            }
            case 35: {
                SharedChecks.prepare(handle, 1, settings);
                if (settings.hasFlag(handle, decode(279, 284, -8803))) {
                    String[] args = new String[]{decode(284, 289, -9819)};
                    Number number = (Number) settings.fetch(handle, long.class, ValueUtil.numberType(), 128L, null, args, false);
                    if (number != null) {
                        long value = number.longValue();
                        result = new LongOutcome(handle, 16, value);
                    }
                }
                break;
            }
            // Kinds 32 and 15 fetch bytes. countOf with 1 sizes args, ArrayBounds.fill is given a
            // decoded name with 0 and 1, and the same 384 value is passed as both the third and
            // fourth fetchBytes arguments. Non-null bytes become BytesOutcome code 14.
            case 32:
            case 15: {
                int count = SharedChecks.countOf(handle, settings, 1);
                String[] args;
                if (settings.hasFlag(handle, decode(128, 130, -2191))) {
                    args = new String[count];
                    ArrayBounds.fill(args, 0, 1, decode(130, 146, -8476));
                    Long beginOffset = 384L;
                    // The result is cast to a byte array, and a null return leaves result unset.
                    byte[] bytes = (byte[]) settings.fetchBytes(handle, byte[].class, beginOffset, beginOffset, null, args);
                    if (bytes != null) {
                        result = new BytesOutcome(handle, bytes, 14);
                    }
                }
                break;
            }
            // Kind 34 is the only byte branch that calls prepare and builds a one-element args
            // array directly. It passes ClockSource2.minimum() and maximum() instead of a fixed
            // value and gives BytesOutcome code 16.
            case 34: {
                SharedChecks.prepare(handle, 1, settings);
                if (settings.hasFlag(handle, decode(259, 266, -9195))) {
                    String[] args = new String[]{decode(266, 279, -6188)};
                    byte[] bytes = (byte[]) settings.fetchBytes(handle, byte[].class, ClockSource2.minimum(), ClockSource2.maximum(), null, args);
                    if (bytes != null) {
                        result = new BytesOutcome(handle, bytes, 16);
                    }
                }
                break;
            }
            // Kinds 22 and 28 follow the 32/15 pattern with 384 passed twice, but report code 17.
            case 22:
            case 28: {
                int count = SharedChecks.countOf(handle, settings, 1);
                String[] args;
                Long beginOffset;
                if (settings.hasFlag(handle, decode(207, 209, -1938))) {
                    args = new String[count];
                    ArrayBounds.fill(args, 0, 1, decode(209, 225, -4157));
                    beginOffset = 384L;
                    byte[] bytes = (byte[]) settings.fetchBytes(handle, byte[].class, beginOffset, beginOffset, null, args);
                    if (bytes != null) {
                        result = new BytesOutcome(handle, bytes, 17);
                    }
                }
                break;
            }
            // Kinds 21 and 27 take their two fetchBytes values from ClockSource2 like kind 34, but
            // size args through countOf; a success is code 18. Their flag and name slices share
            // the key -8920.
            case 21:
            case 27: {
                int count = SharedChecks.countOf(handle, settings, 1);
                String[] args;
                if (settings.hasFlag(handle, decode(199, 201, -8920))) {
                    args = new String[count];
                    ArrayBounds.fill(args, 0, 1, decode(201, 207, -8920));
                    Long beginOffset = ClockSource2.minimum();
                    byte[] bytes = (byte[]) settings.fetchBytes(handle, byte[].class, beginOffset, ClockSource2.maximum(), null, args);
                    if (bytes != null) {
                        result = new BytesOutcome(handle, bytes, 18);
                    }
                }
                break;
            }
            // Kinds 24 and 30 use the same 384 pattern and report code 21.
            case 24:
            case 30: {
                int count = SharedChecks.countOf(handle, settings, 1);
                String[] args;
                Long beginOffset;
                if (settings.hasFlag(handle, decode(233, 235, -3330))) {
                    args = new String[count];
                    ArrayBounds.fill(args, 0, 1, decode(235, 251, -3240));
                    beginOffset = 384L;
                    byte[] bytes = (byte[]) settings.fetchBytes(handle, byte[].class, beginOffset, beginOffset, null, args);
                    if (bytes != null) {
                        result = new BytesOutcome(handle, bytes, 21);
                    }
                }
                break;
            }
            // Kinds 23 and 29 pass 32 for both values and report code 20; kinds 25 and 31 below do
            // the same with code 15, as does the default branch with code 19.
            case 23:
            case 29: {
                int count = SharedChecks.countOf(handle, settings, 1);
                String[] args;
                if (settings.hasFlag(handle, decode(225, 227, -574))) {
                    args = new String[count];
                    ArrayBounds.fill(args, 0, 1, decode(227, 233, -7681));
                    Long beginOffset = 32L;
                    byte[] bytes = (byte[]) settings.fetchBytes(handle, byte[].class, beginOffset, beginOffset, null, args);
                    if (bytes != null) {
                        result = new BytesOutcome(handle, bytes, 20);
                    }
                }
                break;
            }
            case 25:
            case 31: {
                int count = SharedChecks.countOf(handle, settings, 1);
                String[] args;
                Long beginOffset;
                if (settings.hasFlag(handle, decode(251, 253, -5241))) {
                    args = new String[count];
                    ArrayBounds.fill(args, 0, 1, decode(253, 259, -7776));
                    beginOffset = 32L;
                    byte[] bytes = (byte[]) settings.fetchBytes(handle, byte[].class, beginOffset, beginOffset, null, args);
                    if (bytes != null) {
                        result = new BytesOutcome(handle, bytes, 15);
                    }
                }
                break;
            }
            // Kinds 19 and 37 mirror 38/41 with two names and a two-slot count, but pass 43200 and
            // give LongOutcome code 19.
            case 19:
            case 37: {
                int count = SharedChecks.countOf(handle, settings, 2);
                if (settings.hasFlag(handle, decode(185, 187, -8654))) {
                    String[] args = new String[count];
                    args[0] = decode(187, 194, -9955);
                    args[1] = decode(194, 199, -5320);
                    Number number = (Number) settings.fetch(handle, long.class, ValueUtil.numberType(), 43200L, null, args, false);
                    if (number != null) {
                        long value = number.longValue();
                        result = new LongOutcome(handle, 19, value);
                    }
                }
                break;
            }
            // Kinds 0, 3, 8 and 10 build a LimitRequest only after three checks pass in order: the
            // flag, a string fetch with a decoded fifth argument, and a numeric fetch carrying
            // 500. Both fetches use the ArgumentCheckHelper min and max values. If any check
            // fails, the branch breaks and resolve returns null.
            case 0:
            case 3:
            case 8:
            case 10: {
                // flag is 1 when enabled and 0 otherwise; it is passed on to LimitRequest below.
                int flag = SharedChecks.isEnabled(handle, settings) ? 1 : 0;
                // isEnabled is evaluated before the flag check, so it runs even when this branch
                // ends up returning null.
                if (settings.hasFlag(handle, decode(8, 13, -722))) {
                    Class<String> stringType = String.class;
                    String[] args = new String[1];
                    args[0] = decode(13, 17, -5544);
                    Long minBound = ArgumentCheckHelper.minBound();
                    Long maxBound = ArgumentCheckHelper.maxBound();
                    if (settings.fetch(handle, stringType, minBound, maxBound, decode(17, 38, -1842), args, false) != null) {
                        Class<Long> valueType = long.class;
                        String[] limitArgs = new String[1];
                        limitArgs[0] = decode(38, 42, -1671);
                        Long limit = 500L;
                        if (settings.fetch(handle, valueType, minBound, maxBound, limit, limitArgs, false) != null) {
                            // Returned directly, bypassing result.
                            return new LimitRequest(handle, flag);
                        }
                    }
                }
                break;
            }
            // Kinds 1, 4, 9 and 11 repeat the same three checks with 400 in the numeric fetch.
            // They skip isEnabled and always pass 0 to LimitRequest.
            case 1:
            case 4:
            case 9:
            case 11: {
                if (settings.hasFlag(handle, decode(42, 47, -9714))) {
                    Class<String> stringType = String.class;
                    String[] args = new String[1];
                    args[0] = decode(47, 51, -8429);
                    Long minBound = ArgumentCheckHelper.minBound();
                    Long maxBound = ArgumentCheckHelper.maxBound();
                    if (settings.fetch(handle, stringType, minBound, maxBound, decode(51, 62, -1548), args, false) != null) {
                        Class<Long> valueType = long.class;
                        String[] limitArgs = new String[1];
                        limitArgs[0] = decode(62, 66, -9030);
                        Long limit = 400L;
                        if (settings.fetch(handle, valueType, minBound, maxBound, limit, limitArgs, false) != null) {
                            return new LimitRequest(handle, 0);
                        }
                    }
                }
                break;
            }
            // Kinds 2, 7 and 14 pass ClockSource2.minimum() and 50 as the string fetch's third and
            // fourth arguments, with null in place of a decoded fifth argument. The numeric fetch
            // carries 548, and a success gives a NoticeRequest with no extra value.
            case 2:
            case 7:
            case 14: {
                if (settings.hasFlag(handle, decode(66, 71, -9018))) {
                    Class<String> stringType = String.class;
                    String[] args = new String[1];
                    args[0] = decode(71, 75, -3042);
                    Long minBound = ClockSource2.minimum();
                    Long maxBound = 50L;
                    if (settings.fetch(handle, stringType, minBound, maxBound, null, args, false) != null) {
                        Class<Long> valueType = long.class;
                        String[] limitArgs = new String[1];
                        limitArgs[0] = decode(75, 79, -4743);
                        Long limit = 548L;
                        // This fetch takes its min and max from ArgumentCheckHelper, unlike the
                        // string fetch above.
                        if (settings.fetch(handle, valueType, ArgumentCheckHelper.minBound(), ArgumentCheckHelper.maxBound(), limit, limitArgs, false) != null) {
                            return new NoticeRequest(handle);
                        }
                    }
                }
                break;
            }
            // Kind 16 follows the single-name numeric pattern with 128 and gives LongOutcome code
            // 14.
            case 16: {
                SharedChecks.prepare(handle, 1, settings);
                if (settings.hasFlag(handle, decode(146, 151, -2561))) {
                    String[] args = new String[]{decode(151, 156, -3486)};
                    Number value = (Number) settings.fetch(handle, long.class, ValueUtil.numberType(), 128L, null, args, false);
                    if (value != null) {
                        long number = value.longValue();
                        result = new LongOutcome(handle, 14, number);
                    }
                }
                break;
            }
            // Kinds 5 and 12 pass 403 in the numeric fetch and return a RetryRequest with 0.
            case 5:
            case 12: {
                if (settings.hasFlag(handle, decode(79, 84, -2115))) {
                    Class<String> stringType = String.class;
                    String[] args = new String[1];
                    args[0] = decode(84, 88, -5449);
                    Long minBound = ArgumentCheckHelper.minBound();
                    Long maxBound = ArgumentCheckHelper.maxBound();
                    if (settings.fetch(handle, stringType, minBound, maxBound, decode(88, 97, -184), args, false) != null) {
                        Class<Long> valueType = long.class;
                        String[] limitArgs = new String[1];
                        limitArgs[0] = decode(97, 101, -2331);
                        Long limit = 403L;
                        if (settings.fetch(handle, valueType, minBound, maxBound, limit, limitArgs, false) != null) {
                            return new RetryRequest(handle, 0);
                        }
                    }
                }
                break;
            }
            // Kinds 6 and 13 pass 429 and return a RetryRequest carrying the isEnabled result as 1
            // or 0. As in the 0/3/8/10 branch, that result is computed before the flag check.
            case 6:
            case 13: {
                int flag = SharedChecks.isEnabled(handle, settings) ? 1 : 0;
                if (settings.hasFlag(handle, decode(101, 106, -6106))) {
                    Class<String> stringType = String.class;
                    String[] args = new String[1];
                    args[0] = decode(106, 110, -6698);
                    Long minBound = ArgumentCheckHelper.minBound();
                    Long maxBound = ArgumentCheckHelper.maxBound();
                    if (settings.fetch(handle, stringType, minBound, maxBound, decode(110, 124, -2974), args, false) != null) {
                        Class<Long> valueType = long.class;
                        String[] limitArgs = new String[1];
                        limitArgs[0] = decode(124, 128, -8526);
                        Long limit = 429L;
                        if (settings.fetch(handle, valueType, minBound, maxBound, limit, limitArgs, false) != null) {
                            return new RetryRequest(handle, flag);
                        }
                    }
                }
                break;
            }
            // Every kind not listed above, including negative values, lands here: a byte fetch
            // with 32 for both values, reporting BytesOutcome code 19.
            default: {
                int default_count = SharedChecks.countOf(handle, settings, 1);
                if (settings.hasFlag(handle, decode(0, 2, -1824))) {
                    String[] args = new String[default_count];
                    ArrayBounds.fill(args, 0, 1, decode(2, 8, -6482));
                    Long default_size = 32L;
                    byte[] bytes = (byte[]) settings.fetchBytes(handle, byte[].class, default_size, default_size, null, args);
                    if (bytes != null) {
                        result = new BytesOutcome(handle, bytes, 19);
                    }
                }
                break;
            }
        }
        // Null whenever no branch produced an outcome: a false flag, a null fetch, or a request
        // branch whose checks failed.
        return result;
    }
}
