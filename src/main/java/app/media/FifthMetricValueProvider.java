/*
 * Reads one stored value from the CallMetricsReporter's preferences through PrefsUtils.read, under
 * a fixed key. The key is decoded from 15 codes with key 26000 on every invoke.
 */
package app.media;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FifthMetricValueProvider extends Lambda implements Function0 {
    private static short[] encodedChars = {26080, 26084, 26086, 26063, 26082, 26101, 26080, 26108, 26089, 26063, 26099, 26111,
            26085, 26110, 26084};
    /**
     * Only its preferences, obtained through CallMetricsReporter.getPrefs, are used.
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

    public FifthMetricValueProvider(CallMetricsReporter callMetricsReporter) {
        super(0);
        this.reporter = callMetricsReporter;
    }

    @Override
    public final Object invoke() {
        // Whatever PrefsUtils.read returns for the key, including its result when the key is
        // absent, is passed back unchanged.
        return PrefsUtils.read(CallMetricsReporter.getPrefs(this.reporter), decode(0, 15, 26000));
    }
}
