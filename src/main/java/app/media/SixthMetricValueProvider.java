/*
 * Reads one stored value from the CallMetricsReporter's preferences through PrefsUtils.read, under
 * a fixed key. The key is decoded on every invoke from all 16 codes with key 17426.
 */
package app.media;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SixthMetricValueProvider extends Lambda implements Function0 {
    private static short[] encodedChars = {17506, 17510, 17508, 17485, 17504, 17527, 17505, 17511, 17535, 17527, 17485, 17521,
            17533, 17511, 17532, 17510};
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

    public SixthMetricValueProvider(CallMetricsReporter callMetricsReporter) {
        super(0);
        this.reporter = callMetricsReporter;
    }

    @Override
    public final Object invoke() {
        // The value from PrefsUtils.read, including its result for an absent key, is returned as
        // is.
        return PrefsUtils.read(CallMetricsReporter.getPrefs(this.reporter), decode(0, 16, 17426));
    }
}
