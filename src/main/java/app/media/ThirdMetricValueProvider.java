/*
 * Reads one stored value from the CallMetricsReporter's preferences through PrefsUtils.read, under
 * a fixed key. The key is decoded on every invoke from 15 codes with key 23961.
 */
package app.media;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ThirdMetricValueProvider extends Lambda implements Function0 {
    private static short[] encodedChars = {24041, 24045, 24047, 24006, 24043, 24060, 24056, 24058, 24045, 24006, 24058, 24054,
            24044, 24055, 24045};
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

    public ThirdMetricValueProvider(CallMetricsReporter callMetricsReporter) {
        super(0);
        this.reporter = callMetricsReporter;
    }

    @Override
    public final Object invoke() {
        // The value from PrefsUtils.read, including its result for an absent key, is returned
        // without conversion.
        return PrefsUtils.read(CallMetricsReporter.getPrefs(this.reporter), decode(0, 15, 23961));
    }
}
