/*
 * Sums seven lazily built counters and, only when that sum is positive, copies each counter into a
 * StatsRecord, sends it to the metrics sink and then removes seven preference keys through the
 * PrefsHolder from prefsProvider. Each counter is created on first read by its provider, which
 * receives this reporter. The static getPrefs returns the SharedPreferences held by that same
 * PrefsHolder. The session hooks do nothing, so reporting happens only when flush is called.
 */
package app.media;

import android.content.SharedPreferences;
import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Reports the seven stored counters as one metrics event and clears them afterwards.
 */
public final class CallMetricsReporter implements CallMetricsSink {

    /** Sink the counter snapshot is sent to. */
    public final MetricsSink metricsSink = StringBuilderUtil.getMetricsSink();

    // -------------------------------------------------------------------------
    // Lazy counter delegates
    // -------------------------------------------------------------------------

    public final Lazy counter1 = LazyKt.lazy(new FirstMetricValueProvider(this));
    /**
     * Each provider is given this reporter; LazyKt.lazy defers building a counter until it is
     * first read.
     */
    public final Lazy counter2 = LazyKt.lazy(new SecondMetricValueProvider(this));
    public final Lazy counter3 = LazyKt.lazy(new ThirdMetricValueProvider(this));
    public final Lazy counter4 = LazyKt.lazy(new FourthMetricValueProvider(this));
    public final Lazy counter5 = LazyKt.lazy(new FifthMetricValueProvider(this));
    public final Lazy counter6 = LazyKt.lazy(new SixthMetricValueProvider(this));
    public final Lazy counter7 = LazyKt.lazy(new SeventhMetricValueProvider(this));

    /** Provider of the preferences that hold the counters. */
    public final CacheSource prefsProvider = ProviderKt.forKey(49582);

    /**
     * Table read by decode; flush reads seven back-to-back ranges from it: 0–25, 25–40, 40–55,
     * 55–72, 72–87, 87–103 and 103–119.
     */
    private static short[] encodedChars = {1739, 1743, 1741, 1764, 1739, 1754, 1742, 1736, 1758, 1764, 1754, 1742, 1743, 1748, 1750, 1754, 1743, 1746, 1752, 1764, 1752, 1748, 1742, 1749, 1743, 4193, 4197, 4199, 4174, 4193, 4208, 4196, 4194, 4212, 4174, 4210, 4222, 4196, 4223, 4197, 7723, 7727, 7725, 7684, 7721, 7742, 7738, 7736, 7727, 7684, 7736, 7732, 7726, 7733, 7727, 575, 571, 569, 528, 573, 554, 556, 554, 550, 569, 554, 528, 556, 544, 570, 545, 571, 226, 230, 228, 205, 224, 247, 226, 254, 235, 205, 241, 253, 231, 252, 230, 886, 882, 880, 857, 884, 867, 885, 883, 875, 867, 857, 869, 873, 883, 872, 882, 1269, 1265, 1267, 1242, 1264, 1259, 1256, 1264, 1265, 1248, 1242, 1254, 1258, 1264, 1259, 1265};

    /**
     * Builds a string of length - offset chars, where char i is encodedChars[offset + i] XOR key,
     * so the second argument is an exclusive end index rather than a length; decode(25, 40, k)
     * yields 15 chars taken from indices 25 to 39.
     */
    private static String decode(int offset, int length, int key)
    {
        char[] chars = new char[length - offset];
        for (int i = 0; i < (length - offset); i++)
            chars[i] = (char) (encodedChars[offset + i] ^ key);
        return new String(chars);
    }

    public void flush() {
        // The sum only gates the report. For example, counters 0,0,3,0,0,0,0 give 3, so a snapshot
        // is sent. All zeros skip both the event and the key removal, and the preferences stay
        // untouched.
        long currentTotal = CounterReadKt.getLong(this.counter1) + CounterReadKt.getLong(this.counter2)
                + CounterReadKt.getLong(this.counter3) + CounterReadKt.getLong(this.counter4)
                + CounterReadKt.getLong(this.counter5) + CounterReadKt.getLong(this.counter6)
                + CounterReadKt.getLong(this.counter7);
        if (currentTotal > 0L) {
            StatsRecord snapshot = new StatsRecord();
            snapshot.firstTotal = CounterReadKt.getLong(this.counter1);
            snapshot.secondTotal = CounterReadKt.getLong(this.counter2);
            snapshot.thirdTotal = CounterReadKt.getLong(this.counter3);
            snapshot.fourthTotal = CounterReadKt.getLong(this.counter4);
            snapshot.fifthTotal = CounterReadKt.getLong(this.counter5);
            snapshot.sixthTotal = CounterReadKt.getLong(this.counter6);
            snapshot.seventhTotal = CounterReadKt.getLong(this.counter7);

            // The event is sent before any key is removed, so if sendEvent throws, the stored
            // values remain for a later flush.
            this.metricsSink.sendEvent(snapshot);
            PrefsHolder prefs = (PrefsHolder) this.prefsProvider.get();
            // Each line removes one key from the holder's preferences; the seven decode ranges
            // follow on from each other, one key per range.
            CollectionUtils.removeKey(PrefsHolder.getPreferences(prefs), CallMetricsReporter.decode(0, 25, 1723));
            CollectionUtils.removeKey(PrefsHolder.getPreferences(prefs), CallMetricsReporter.decode(25, 40, 4113));
            CollectionUtils.removeKey(PrefsHolder.getPreferences(prefs), CallMetricsReporter.decode(40, 55, 7771));
            CollectionUtils.removeKey(PrefsHolder.getPreferences(prefs), CallMetricsReporter.decode(55, 72, 591));
            CollectionUtils.removeKey(PrefsHolder.getPreferences(prefs), CallMetricsReporter.decode(72, 87, 146));
            CollectionUtils.removeKey(PrefsHolder.getPreferences(prefs), CallMetricsReporter.decode(87, 103, 774));
            CollectionUtils.removeKey(PrefsHolder.getPreferences(prefs), CallMetricsReporter.decode(103, 119, 1157));
        }

    }

    /**
     * Static accessor: it resolves the PrefsHolder from the reporter's provider and returns the
     * value of its preferences field, cast to SharedPreferences.
     */
    public static SharedPreferences getPrefs(CallMetricsReporter reporter) {
        return (SharedPreferences) ((PrefsHolder) reporter.prefsProvider.get()).preferences.getValue();
    }

    public void onStartSession() {
    }
    public void onEndSession() {
    }
}
