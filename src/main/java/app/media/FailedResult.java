/*
 * Creates a single completion, already finished with an UnsupportedOperationException, once at
 * class load and exposes it as FAILED. Every user shares this same failed instance rather than
 * building a new one.
 */
package app.media;

public final class FailedResult {
    private static short[] encodedStrings = {(short)11786, (short)11822, (short)11810, (short)11812, (short)11814, (short)11875, (short)11827, (short)11825, (short)11814, (short)11813, (short)11814, (short)11831, (short)11808, (short)11819, (short)11818, (short)11821, (short)11812, (short)11875, (short)11828, (short)11818, (short)11831, (short)11819, (short)11875, (short)11781, (short)11825, (short)11814, (short)11824, (short)11808, (short)11820, (short)11875, (short)11797, (short)11818, (short)11831, (short)11820, (short)11875, (short)11818, (short)11824, (short)11875, (short)11815, (short)11818, (short)11824, (short)11810, (short)11809, (short)11823, (short)11814, (short)11815, (short)11874};
    public static final Completion FAILED;

    static {
        // The error message is decoded from all 47 entries of encodedStrings.
        UnsupportedOperationException error = Errors.unsupported(decode(0, 47, 11843));
        Completion completion = new ImmediateCompletion(0);
        // complete runs inside the static initializer, before FAILED is assigned, so no other
        // class can read FAILED while the completion is still unfinished.
        completion.complete(error, null);
        FAILED = completion;
    }

    // XOR-decodes the slice [start, end) of encodedStrings
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int k = 0; k < end - start; k++) {
            chars[k] = (char) (encodedStrings[start + k] ^ key);
        }
        return new String(chars);
    }
}
