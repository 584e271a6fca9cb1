/*
 * Records an error report in the save directory and then dispatches it together with the report
 * source's frame provider, two fixed text labels and the source's hash code.
 */
package app.media;

public class EventReporter {
    private static short[] ENCODED = {-3850, -3842, -3841, -3854, -3858, -3850, -8625, -8596, -8578, -8604, -8594, -8611,
            -8603, -8606, -8583, -8606, -8626, -8596, -8579, -8583, -8584, -8577, -8600, -8626, -8606, -8606, -8577,
            -8599, -8604, -8605, -8596, -8583, -8606, -8577};
    public final ReportSource key;
    public final SaveOptions context;

    // Each char is the stored value XORed with the key.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (ENCODED[start + i] ^ key);
        }
        return new String(chars);
    }

    public EventReporter(ReportSource key, SaveOptions saveOptions) {
        this.key = key;
        this.context = saveOptions;
    }

    public void report(ErrorReport errorReport) {
        // Recording comes first, so the report is stored before the dispatch step runs.
        ImageSaver.record(this.context.directory, errorReport);
        ReportSource source = this.key;
        FrameSourceProvider frameSourceProvider = source.provider;
        // The source's own hash code is passed, not the report's, and it is computed afresh on
        // every call.
        int hashCode = source.hashCode();
        ReportDispatcher.dispatch(errorReport, frameSourceProvider, decode(6, 34, -8691), decode(0, 6, -3941), hashCode);
    }
}
