/*
 * Reads one stored value from the CallMetricsReporter's preferences through PrefsUtils.read, under
 * a fixed key. The key is decoded on every invoke from 15 codes with key 25783.
 */
package app.media;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SecondMetricValueProvider extends Lambda implements Function0 {
    private static short[] encodedChars = {25799, 25795, 25793, 25832, 25799, 25814, 25794, 25796, 25810, 25832, 25812, 25816,
            25794, 25817, 25795};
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

    public SecondMetricValueProvider(CallMetricsReporter callMetricsReporter) {
        super(0);
        this.reporter = callMetricsReporter;
    }

    @Override
    public final Object invoke() {
        // The value from PrefsUtils.read, including its result for an absent key, is returned
        // without conversion.
        return PrefsUtils.read(CallMetricsReporter.getPrefs(this.reporter), decode(0, 15, 25783));
    }
}
