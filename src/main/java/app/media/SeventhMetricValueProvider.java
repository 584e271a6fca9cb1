/*
 * Reads one stored value from the CallMetricsReporter's preferences through PrefsUtils.read, under
 * a fixed key. The key is decoded on every invoke from all 16 codes with key 23260.
 */
package app.media;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SeventhMetricValueProvider extends Lambda implements Function0 {
    private static short[] encodedChars = {23212, 23208, 23210, 23171, 23209, 23218, 23217, 23209, 23208, 23225, 23171, 23231,
            23219, 23209, 23218, 23208};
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

    public SeventhMetricValueProvider(CallMetricsReporter callMetricsReporter) {
        super(0);
        this.reporter = callMetricsReporter;
    }

    @Override
    public final Object invoke() {
        // The value from PrefsUtils.read, including its result for an absent key, is passed back
        // unchanged.
        return PrefsUtils.read(CallMetricsReporter.getPrefs(this.reporter), decode(0, 16, 23260));
    }
}
