/*
 * Gives indexed read access to the topmost entries of a ValueStack and lets a caller replace them
 * with one result. The constructor turns a count into startIndex, and get reads elements relative
 * to that start. consume truncates the stack to the cursor's index, appends a value and sets index
 * to -1, the same value that the guards in get and consume test through SharedHelpers.isSet.
 */
package app.media;

public class ArrayCursor {
    private static short[] ENCODED = {-5974, -6003, -6000, -5993, -5999, -5968, -5993, -6014, -6016, -6008, -5982, -5999,
            -6012, -6000, -5949, -6006, -6000, -5949, -6003, -6004, -5993, -5949, -6006, -6003, -6006, -5993, -6006,
            -6014, -6001, -6006, -5991, -6010, -6009, -8030, -8027, -8003, -8022, -8025, -8030, -8017, -7957, -8030,
            -8027, -8008, -8001, -8007, -7957, -8008, -8001, -8022, -8024, -8032, -7957, -8022, -8007, -8020, -8002,
            -8026, -8018, -8027, -8001, -56, -17, -14, -11, -13, -46, -11, -32, -30, -22, -64, -13, -26, -14, -95, -24,
            -14, -95, -17, -18, -11, -95, -24, -17, -24, -11, -24, -32, -19, -24, -5, -28, -27};

    public final ValueStack array;

    /**
     * Upper bound for offsets accepted by get; consume sets it to -1.
     */
    public int index;

    public final int startIndex;

    // Decodes the characters in [start, end) of ENCODED with the given XOR key.
    private static String decode(int start, int end, int key)
    {
        char[] chars = new char[end - start];
        for(int position = 0; position < end - start; position++)
            chars[position] = (char)(ENCODED[start + position] ^ key);
        return new String(chars);
    }

    public ArrayCursor(ValueStack stack, int i)
    {
        array = stack;
        index = i;
        // A count of zero or less gives startIndex -1; otherwise it points at the first of the top
        // i entries, e.g. size 10 and i 3 give 10 - 1 - 2 = 7, so offsets 0 to 2 read elements 7
        // to 9.
        if(i <= 0)
            i = -1;
        else
            i = stack.size - 1 - (i - 1);
        startIndex = i;
    }

    public static Object get(ArrayCursor cursor, int i)
    {
        int j = cursor.index;
        if(!SharedHelpers.isSet(j, -1))
            throw SharedHelpers.illegalState(decode(0, 33, -5917));
        boolean flag;
        // Offset i must be below index, so with index 3 only offsets 0, 1 and 2 pass this check.
        if(i < j)
            flag = true;
        else
            flag = false;
        Preconditions2.checkArgument(flag, decode(33, 61, -7989));
        ValueStack stack = cursor.array;
        return stack.elements[cursor.startIndex + i];
    }

    public static void consume(ArrayCursor cursor, Object obj)
    {
        int i = cursor.index;
        if(!SharedHelpers.isSet(i, -1))
            throw SharedHelpers.illegalState(decode(61, 94, -127));
        ValueStack stack = cursor.array;
        stack.truncate(i);
        ValueStack.append(stack, obj);
        cursor.index = -1;
    }

    public static boolean isInteger(double d)
    {
        double d1;
        // Truncates toward zero; the comparison below yields 0 exactly when that leaves d
        // unchanged, e.g. -3.0 stays -3.0 and gives 0, while 2.5 becomes 2.0 and gives -1, and NaN
        // also gives -1.
        if(d < 0.0D)
            d1 = Math.ceil(d);
        else
            d1 = Math.floor(d);
        return SharedHelpers.isZero(d1 > d ? 1 : d1 == d ? 0 : -1);
    }
}
