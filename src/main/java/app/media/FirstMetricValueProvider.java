/*
 * Reads one stored value from the CallMetricsReporter's preferences through PrefsUtils.read, under
 * a fixed key. The key is decoded on every invoke from all 25 codes with key 22527.
 */
package app.media;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FirstMetricValueProvider extends Lambda implements Function0 {
    private static short[] encodedChars = {22415, 22411, 22409, 22432, 22415, 22430, 22410, 22412, 22426, 22432, 22430, 22410,
            22411, 22416, 22418, 22430, 22411, 22422, 22428, 22432, 22428, 22416, 22410, 22417, 22411};
    /**
     * Only its preferences, reached through CallMetricsReporter.getPrefs, are read.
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

    public FirstMetricValueProvider(CallMetricsReporter callMetricsReporter) {
        super(0);
        this.reporter = callMetricsReporter;
    }

    @Override
    public final Object invoke() {
        // The result of PrefsUtils.read, including its result for an absent key, is returned
        // without conversion.
        return PrefsUtils.read(CallMetricsReporter.getPrefs(this.reporter), decode(0, 25, 22527));
    }
}
