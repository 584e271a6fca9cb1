/*
 * Builds an analytics adapter around the given logger and wraps that adapter in an
 * XAnalyticsAdapterHolder, all fixed at construction. The only non-final state is the label, which
 * the constructor sets from the stored short table.
 */
package app.media;

import com.facebook.xanalytics.XAnalyticsAdapterHolder;

public final class AnalyticsHolder implements AnalyticsSource {
    private static short[] encoded = {3545, 3526, 3535, 3546, 3549, 3535, 3550, 3550};
    public String label;
    public final AnalyticsLogger logger;
    public final AnalyticsAdapter adapter;
    public final XAnalyticsAdapterHolder analyticsAdapterHolder;

    /**
     * Produces end - start characters by XOR-ing each stored short, starting at index start, with
     * key and keeping the low 16 bits.
     */
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int k = 0; k < end - start; k++) {
            chars[k] = (char) ((encoded[k + start] ^ key) & 65535);
        }
        return new String(chars);
    }

    public AnalyticsHolder(AnalyticsLogger analyticsLogger) {
        SharedChecks.checkParameter(analyticsLogger, 1);
        this.logger = analyticsLogger;
        this.adapter = new AnalyticsAdapter(analyticsLogger);
        this.analyticsAdapterHolder = new XAnalyticsAdapterHolder(this.adapter);
        // The label always comes from the first 8 table entries under a single key.
        this.label = decode(0, 8, 3502);
    }
}
