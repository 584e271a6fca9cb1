/*
 * Formats error reports from an exception, a source and a message, using one of two text layouts
 * chosen by kind. Both layouts put the source and message into a builder and pass it with the
 * exception to a ValueUtil helper, which produces the output.
 */
package app.media;

public class ExceptionLogger implements ResultCallback {
    private static short[] encoded = {6675, 6700, 6711, 6705, 6704, 6692, 6697, 6675, 6700, 6689, 6688, 6698, 6677, 6697,
            6692, 6716, 6688, 6711, 6762, 6697, 6698, 6690, 6656, 6711, 6711, 6698, 6711, 6762, 6694, 6692, 6705, 6688,
            6690, 6698, 6711, 6716, 6757, 6776, 6757, 4063, 4024, 4016, 4006, 4006, 4020, 4018, 4016, 4085, 4072, 4085,
            1759, 1712, 1709, 1781, 1768, 1781, 3347, 3372, 3361, 3360, 3370, 3337, 3372, 3377, 3360, 3341, 3360, 3369,
            3381, 3360, 3383, 3434, 3329, 3360, 3363, 3364, 3376, 3369, 3377, 3429, 3345, 3383, 3364, 3371, 3382, 3366,
            3370, 3361, 3360, 3383, 3434, 3366, 3364, 3377, 3360, 3362, 3370, 3383, 3388, 3429, 3448, 3429, 6384, 6322,
            6330, 6316, 6316, 6334, 6328, 6330, 6399, 6370, 6399};

    /**
     * Chooses the layout in logError: 0 selects the second form, any other value the first.
     */
    public final int kind;

    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encoded[start + index] ^ key);
        }
        return new String(chars);
    }

    public ExceptionLogger(int kind) {
        this.kind = kind;
    }

    @Override
    public final void logError(Exception exception, String source, String message) {
        int kind = this.kind;
        StringBuilder builder = SharedHelpers.newBuilder();
        if (kind != 0) {
            // The first layout adds the source and the message to the builder itself, then hands
            // the exception to appendThrowable with its own label.
            StringBuilder details = builder.append(decode(0, 39, 6725)).append(source).append(decode(39, 50, 4053)).append(message);
            ValueUtil.appendThrowable(exception, decode(50, 56, 1749), details);
            return;
        }
        // The second layout puts only the source in the builder; the message and the exception go
        // to appendMessageThrowable together.
        StringBuilder details = builder.append(decode(56, 102, 3397)).append(source);
        ValueUtil.appendMessageThrowable(decode(102, 113, 6367), message, details, exception);
    }
}
