/*
 * Appends one of two fixed strings, built from the stored short table, to an error report's
 * message: kind 0 selects one and any other kind selects the other.
 */
package app.media;

public class LabelFormatter implements LabelAppender {
    private static short[] encoded = {10206, 10184, 10186, 10216, 10212, 10220, 10235, 10216, 10186, 10214, 10215, 10237, 10235, 10214, 10213, 10213, 10220, 10235, 10150, 10212, 10220, 10221, 10208, 10216, 10190, 10235, 10216, 10233, 10209, 10188, 10235, 10235, 10214, 10235, 10186, 10216, 10213, 10213, 10219, 10216, 10218, 10210, 10150, 2456, 2490, 2486, 2494, 2473, 2490, 2461, 2490, 2488, 2479, 2484, 2473, 2466, 2548, 2486, 2494, 2495, 2482, 2490, 2460, 2473, 2490, 2475, 2483, 2462, 2473, 2473, 2484, 2473, 2456, 2490, 2487, 2487, 2489, 2490, 2488, 2480, 2548};
    public final int kind;

    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int k = 0; k < end - start; k++) {
            chars[k] = (char) ((encoded[k + start] ^ key) & 65535);
        }
        return new String(chars);
    }

    public LabelFormatter(int i) {
        this.kind = i;
    }

    @Override // LabelAppender
    public final void appendLabel(ErrorReport report) {
        int i = this.kind;
        StringBuilder builder = SharedChecks.newMessageBuilder(report);
        // Starts from the kind-0 string. Both strings are built whenever kind is nonzero, and the
        // first is discarded.
        String str = decode(43, 81, 2523);
        if (i != 0) {
            str = decode(0, 43, 10121);
        }
        // The message builder is created from the report first, and the chosen string is then
        // appended through it.
        ValueUtil.appendValue(report, str, builder);
    }
}
