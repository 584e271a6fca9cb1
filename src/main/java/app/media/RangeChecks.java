/*
 * Validates that a run of count elements fits at srcOffset within srcLength and at dstOffset
 * within dstLength. Four checks run in order: count is non-negative, srcOffset is non-negative,
 * srcOffset + count is at most srcLength, and dstOffset + count is at most dstLength. Each check
 * passes Checks.checkArgument a decoded message, its boxed values and the condition. For example,
 * srcOffset 4 with count 3 against srcLength 6 gives 7, which fails the third check.
 */
package app.media;

public abstract class RangeChecks {
    private static short[] encodedStrings = {
            (short) -6760, (short) -6764, (short) -6770, (short) -6763,
            (short) -6769, (short) -6693, (short) -6701, (short) -6690,
            (short) -6753, (short) -6702, (short) -6693, (short) -6694,
            (short) -6693, (short) -6715, (short) -6714, (short) -6693,
            (short) -6709, (short) -6323, (short) -6332, (short) -6332,
            (short) -6319, (short) -6329, (short) -6314, (short) -6398,
            (short) -6390, (short) -6393, (short) -6330, (short) -6389,
            (short) -6398, (short) -6397, (short) -6398, (short) -6372,
            (short) -6369, (short) -6398, (short) -6382, (short) -4044,
            (short) -4035, (short) -4035, (short) -4056, (short) -4034,
            (short) -4049, (short) -3973, (short) -3981, (short) -3970,
            (short) -4033, (short) -3982, (short) -3973, (short) -3984,
            (short) -3973, (short) -4040, (short) -4044, (short) -4050,
            (short) -4043, (short) -4049, (short) -3973, (short) -3981,
            (short) -3970, (short) -4033, (short) -3982, (short) -3973,
            (short) -3974, (short) -3973, (short) -3993, (short) -3994,
            (short) -3973, (short) -3970, (short) -4033, (short) -5508,
            (short) -5529, (short) -5509, (short) -5514, (short) -5535,
            (short) -5540, (short) -5515, (short) -5515, (short) -5536,
            (short) -5514, (short) -5529, (short) -5581, (short) -5573,
            (short) -5578, (short) -5513, (short) -5574, (short) -5581,
            (short) -5576, (short) -5581, (short) -5520, (short) -5508,
            (short) -5530, (short) -5507, (short) -5529, (short) -5581,
            (short) -5573, (short) -5578, (short) -5513, (short) -5574,
            (short) -5581, (short) -5582, (short) -5581, (short) -5585,
            (short) -5586, (short) -5581, (short) -5578, (short) -5513
    };

    // Decodes a slice of the XOR-encoded string table.
    private static String decodeString(int start, int end, int key) {
        char[] result = new char[end - start];
        int i = 0;
        while (i < end - start) {
            result[i] = (char) (key ^ encodedStrings[start + i]);
            i++;
        }
        return new String(result);
    }

    /**
     * The parameter order is source offset, destination length, destination offset, count, source
     * length. A caller that swaps the two lengths gets the wrong bounds checked, with no error
     * from the types.
     */
    public static final void validateRanges(int srcOffset, int dstLength, int dstOffset, int count, int srcLength) {
        boolean countValid = StringBuilders.isNonNegative(count);
        Object[] countArgs = new Object[1];
        Integer boxedCount = count;
        countArgs[0] = boxedCount;
        // Each argument array is built before its check is called, so the boxing and array
        // allocation happen even when the condition holds.
        Checks.checkArgument(decodeString(0, 17, -6661), countArgs, countValid);
        boolean srcOffsetValid = StringBuilders.isNonNegative(srcOffset);
        Object[] srcOffsetArgs = new Object[1];
        Integer boxedSrcOffset = srcOffset;
        srcOffsetArgs[0] = boxedSrcOffset;
        Checks.checkArgument(decodeString(17, 35, -6366), srcOffsetArgs, srcOffsetValid);
        Integer boxedDstOffset = dstOffset;
        // Both operands are ints, so the sum wraps on overflow. For example, srcOffset 2147483647
        // plus count 1 gives -2147483648.
        boolean srcRangeValid = Comparisons.isAtMost(srcOffset + count, srcLength);
        // This array has three slots; the last one is set next to srcLength, giving the message
        // its three values.
        Object[] srcRangeArgs = Exceptions.newArgs(boxedSrcOffset, boxedCount, 3);
        srcRangeArgs[2] = srcLength;
        Checks.checkArgument(decodeString(35, 67, -4005), srcRangeArgs, srcRangeValid);
        // The destination sum wraps the same way as the source sum above.
        boolean dstRangeValid = Comparisons.isAtMost(dstOffset + count, dstLength);
        Object[] dstRangeArgs = new Object[3];
        dstRangeArgs[0] = boxedDstOffset;
        // The remaining two slots of this three-slot array, after dstOffset in slot 0, are filled
        // through ArrayAppender.fillArgs.
        ArrayAppender.fillArgs(boxedCount, dstRangeArgs, 1, dstLength, 2);
        Checks.checkArgument(decodeString(67, 104, -5613), dstRangeArgs, dstRangeValid);
    }
}
