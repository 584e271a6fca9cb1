/*
 * Reads one stored value from the CallMetricsReporter's preferences through PrefsUtils.read, under
 * a fixed key. The key is decoded on every invoke from all 17 codes with key 26458.
 */
package app.media;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FourthMetricValueProvider extends Lambda implements Function0 {
    private static short[] encodedChars = {26410, 26414, 26412, 26373, 26408, 26431, 26425, 26431, 26419, 26412, 26431, 26373,
            26425, 26421, 26415, 26420, 26414};
    /**
     * Only its preferences, reached through CallMetricsReporter.getPrefs, are consulted.
     */
    public final CallMetricsReporter reporter;

    // Decodes the characters [start, end) of encodedChars with the given XOR key.
    private static String decode(int start, int end, int xorKey) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encodedChars[start + index] ^ xorKey);
        }
        return new String(chars);
    }

    public FourthMetricValueProvider(CallMetricsReporter callMetricsReporter) {
        super(0);
        this.reporter = callMetricsReporter;
    }

    @Override
    public final Object invoke() {
        // The value from PrefsUtils.read, including its result for an absent key, is returned as
        // is.
        return PrefsUtils.read(CallMetricsReporter.getPrefs(this.reporter), decode(0, 17, 26458));
    }
}
