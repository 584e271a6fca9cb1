/*
 * Moves two JSON stat blobs out of preferences and reports each one as a metrics event. Unless
 * config 12670 is enabled, it also reports the pending stats rows recorded since the last sync
 * time and keeps a boolean preference in step with config 12973. All of this works from the
 * CallStatsStore fetched from a registry: its legacy bundle supplies the preferences and one sink,
 * and its own sink, DAO, stats preferences and config cover the rest. Each blob is parsed and
 * removed if non-empty, and an event is logged even when nothing was parsed, using a zeroed
 * default record.
 */
package app.media;

import android.content.SharedPreferences;

import app.common.LazyValue;

import java.util.ArrayList;

/**
 * Reports stored call and group statistics and the pending stats rows as metrics events.
 */
public final class CallStatsMigrator implements CallStatsSource {

    /**
     * Decode table: range 0–35 is the call stats key, 35–66 the group stats key and 66–84 the
     * migration flag key.
     */
    private static short[] encodedChars = {736, 744, 745, 740, 748, 722, 744, 739, 746, 748, 746, 744, 736, 744, 739, 761, 722, 745, 748, 740, 737, 756, 722, 767, 744, 750, 744, 740, 763, 744, 745, 722, 742, 744, 756, 4925, 4917, 4916, 4921, 4913, 4879, 4917, 4926, 4919, 4913, 4919, 4917, 4925, 4917, 4926, 4900, 4879, 4916, 4913, 4921, 4924, 4905, 4879, 4899, 4917, 4926, 4900, 4879, 4923, 4917, 4905, 4394, 4387, 4401, 4381, 4399, 4395, 4389, 4400, 4387, 4406, 4391, 4390, 4381, 4406, 4397, 4381, 4390, 4384};

    /**
     * Char i is encodedChars[offset + i] XOR key for i below length - offset, so decode(66, 84, …)
     * yields 18 chars.
     */
    private static String decode(int offset, int length, int key)
    {
        char[] chars = new char[length - offset];
        for (int i = 0; i < (length - offset); i++)
            chars[i] = (char) (encodedChars[offset + i] ^ key);
        return new String(chars);
    }


    // ── Migration entry point ──

    /**
     * Reads the stored call and group stats from preferences, reports them and removes the
     * stored values, then reports the pending stats rows and updates the migration flag.
     */
    public void migrateLegacyPrefs() {
        // store is set by its field initializer, which runs during construction, so it is already
        // available here.
        PrefsBundle handle = (PrefsBundle) this.store.legacyStatsProvider.get();
        CacheSource prefsSource = handle.prefsProvider;

        LazyValue prefSource = ((StatsPrefsHolder) prefsSource.get()).preferences;
        SharedPreferences callPrefs = (SharedPreferences) prefSource.getValue();
        String callStatsKey = CallStatsMigrator.decode(0, 35, 653);
        // A missing key yields null, which is handed to parseStats; the parsed result is
        // null-checked below.
        String callStatsJson = callPrefs.getString(callStatsKey, null);
        LegacyCallStats callStats = StatsJsonParser.parseStats(callStatsJson);
        // Removal depends only on the raw string being non-empty, so a stored string is removed
        // whether or not parseStats produced a result.
        if (callStatsJson != null && callStatsJson.length() != 0) {
            SharedPreferences.Editor editor = StringBuilderUtil.editPreferences(prefSource);
            editor.remove(callStatsKey);
            // apply updates the in-memory preferences at once and writes them to disk in the
            // background.
            editor.apply();
        }
        MetricsSink wamSink = handle.metricsSink;
        // When parsing gave null, a LegacyCallStats built from 36 zero arguments is mapped
        // instead, so a call event is logged on every run.
        WamCallStats callWam = callStats != null
                ? CallStatsMigrator.toWamCallStats(callStats)
                : CallStatsMigrator.toWamCallStats(new LegacyCallStats(0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L,
                0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L,
                0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L));
        wamSink.logEvent(callWam);

        // Reads the preferences again through the same provider and follows the same parse, remove
        // and report steps for the group blob.
        LazyValue groupPrefSource = ((StatsPrefsHolder) prefsSource.get()).preferences;
        SharedPreferences groupPrefs = (SharedPreferences) groupPrefSource.getValue();
        String groupStatsKey = CallStatsMigrator.decode(35, 66, 4944);
        String groupStatsJson = groupPrefs.getString(groupStatsKey, null);
        ServiceSettings svcStats = SettingsParser.parseSettings(groupStatsJson);
        if (groupStatsJson != null && groupStatsJson.length() != 0) {
            SharedPreferences.Editor editor = StringBuilderUtil.editPreferences(groupPrefSource);
            editor.remove(groupStatsKey);
            editor.apply();
        }
        // The default record is three nulls followed by 27 zeros, 30 arguments in all.
        WamGroupStats groupWam = svcStats != null
                ? CallStatsMigrator.toWamGroupStats(svcStats)
                : CallStatsMigrator.toWamGroupStats(new ServiceSettings(null, null, null,
                0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L,
                0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L,
                0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L));
        wamSink.logEvent(groupWam);

        // Report the pending stats rows unless config 12670 is enabled
        ExperimentConfig exp = this.store.experimentConfig;
        // When config 12670 is enabled, this method touches neither the pending rows nor the
        // migration flag.
        if (!ConfigEvaluator.isEnabled(ConfigKeys.DEFAULT, exp, 12670)) {
            long lastSyncTime = CallStatsStore.getLastSyncTime(this.store);
            // Fetches rows newer than the store's last sync time; the double cast only retypes the
            // DAO's list.
            ArrayList<PendingStatsRow> pending = (ArrayList<PendingStatsRow>) (ArrayList) this.store.getPendingStatsDao()
                    .getRowsSince(lastSyncTime);
            for (PendingStatsRow row : pending) {
                // This sink is the store's own field, not the bundle's sink used for the two blobs
                // above.
                MetricsSink wamSink2 = this.store.metricsSink;
                MetricsRecord statsEvent = new MetricsRecord();
                // A zero in a numeric column becomes null in the event. For example, threshold 0
                // leaves the field unset, while 5 becomes 5.0. The attribute fields are copied as
                // they are.
                statsEvent.threshold = row.threshold == 0L ? null : Double.valueOf(row.threshold);
                statsEvent.ratio = row.ratio == 0L ? null : Double.valueOf(row.ratio);
                statsEvent.firstCounter = row.firstCounter == 0L ? null : Long.valueOf(row.firstCounter);
                statsEvent.secondCounter = row.secondCounter == 0L ? null : Long.valueOf(row.secondCounter);
                statsEvent.thirdCounter = row.thirdCounter == 0L ? null : Long.valueOf(row.thirdCounter);
                statsEvent.fourthCounter = row.fourthCounter == 0L ? null : Long.valueOf(row.fourthCounter);
                statsEvent.fifthCounter = row.fifthCounter == 0L ? null : Long.valueOf(row.fifthCounter);
                statsEvent.sixthCounter = row.sixthCounter == 0L ? null : Long.valueOf(row.sixthCounter);
                statsEvent.seventhCounter = row.seventhCounter == 0L ? null : Long.valueOf(row.seventhCounter);
                statsEvent.firstAttribute = row.firstAttribute;
                statsEvent.secondAttribute = row.secondAttribute;
                statsEvent.thirdAttribute = row.thirdAttribute;
                statsEvent.fourthAttribute = row.fourthAttribute;
                statsEvent.fifthAttribute = row.fifthAttribute;
                wamSink2.logEvent(statsEvent);
            }
            // Keep the migration flag in line with config 12973
            CallStatsPrefs statsPrefs = this.store.statsPrefs;
            SharedPreferences migrationPrefs = CallStatsPrefs.getPreferences(statsPrefs);
            String migratedKey = CallStatsMigrator.decode(66, 84, 4418);
            // Flag rule: stored false with config 12973 on writes true; stored true with config
            // off writes false. When the stored value already matches the config, nothing is
            // written.
            boolean hasMigrated = migrationPrefs.getBoolean(migratedKey, false);
            if (!hasMigrated && ConfigEvaluator.isEnabled(
                    ConfigKeys.DEFAULT, exp, 12973)) {
                SharedPreferences.Editor pe = CallStatsPrefs.getPreferences(statsPrefs)
                        .edit()
                        .putBoolean(migratedKey, true);
                pe.apply();
            } else {
                // Reads the flag again rather than reusing hasMigrated. If hasMigrated was false,
                // this branch is reached only with the config off, so the reread is false and
                // nothing is written.
                boolean stillMigrated = CallStatsPrefs.getPreferences(statsPrefs)
                        .getBoolean(migratedKey, false);
                if (stillMigrated && !ConfigEvaluator.isEnabled(
                        ConfigKeys.DEFAULT, exp, 12973)) {
                    SharedPreferences.Editor pe = CallStatsPrefs.getPreferences(statsPrefs)
                            .edit()
                            .putBoolean(migratedKey, false);
                    pe.apply();
                }
            }
        }

    }

    // ── WAM mapping functions ─────────────────────────────────────────────────

    public static final WamCallStats toWamCallStats(LegacyCallStats legacy) {
        // Copies all 36 counts field by field. legacy is dereferenced without a check;
        // migrateLegacyPrefs only passes a parsed result or its zeroed default.
        WamCallStats metrics = new WamCallStats();
        metrics.firstCount = legacy.firstCount;
        metrics.secondCount = legacy.secondCount;
        metrics.thirdCount = legacy.thirdCount;
        metrics.fourthCount = legacy.fourthCount;
        metrics.fifthCount = legacy.fifthCount;
        metrics.sixthCount = legacy.sixthCount;
        metrics.seventhCount = legacy.seventhCount;
        metrics.eighthCount = legacy.eighthCount;
        metrics.ninthCount = legacy.ninthCount;
        metrics.tenthCount = legacy.tenthCount;
        metrics.eleventhCount = legacy.eleventhCount;
        metrics.twelfthCount = legacy.twelfthCount;
        metrics.thirteenthCount = legacy.thirteenthCount;
        metrics.fourteenthCount = legacy.fourteenthCount;
        metrics.fifteenthCount = legacy.fifteenthCount;
        metrics.sixteenthCount = legacy.sixteenthCount;
        metrics.seventeenthCount = legacy.seventeenthCount;
        metrics.eighteenthCount = legacy.eighteenthCount;
        metrics.nineteenthCount = legacy.nineteenthCount;
        metrics.twentiethCount = legacy.twentiethCount;
        metrics.twentyFirstCount = legacy.twentyFirstCount;
        metrics.twentySecondCount = legacy.twentySecondCount;
        metrics.twentyThirdCount = legacy.twentyThirdCount;
        metrics.twentyFourthCount = legacy.twentyFourthCount;
        metrics.twentyFifthCount = legacy.twentyFifthCount;
        metrics.twentySixthCount = legacy.twentySixthCount;
        metrics.twentySeventhCount = legacy.twentySeventhCount;
        metrics.twentyEighthCount = legacy.twentyEighthCount;
        metrics.twentyNinthCount = legacy.twentyNinthCount;
        metrics.thirtiethCount = legacy.thirtiethCount;
        metrics.thirtyFirstCount = legacy.thirtyFirstCount;
        metrics.thirtySecondCount = legacy.thirtySecondCount;
        metrics.thirtyThirdCount = legacy.thirtyThirdCount;
        metrics.thirtyFourthCount = legacy.thirtyFourthCount;
        metrics.thirtyFifthCount = legacy.thirtyFifthCount;
        metrics.thirtySixthCount = legacy.thirtySixthCount;
        return metrics;
    }

    public static final WamGroupStats toWamGroupStats(ServiceSettings svc) {
        // Copies the 30 values field by field; svc is dereferenced without a check.
        WamGroupStats metrics = new WamGroupStats();
        metrics.firstValue = svc.firstValue;
        metrics.secondValue = svc.secondValue;
        metrics.thirdValue = svc.thirdValue;
        metrics.fourthValue = svc.fourthValue;
        metrics.fifthValue = svc.fifthValue;
        metrics.sixthValue = svc.sixthValue;
        metrics.seventhValue = svc.seventhValue;
        metrics.eighthValue = svc.eighthValue;
        metrics.ninthValue = svc.ninthValue;
        metrics.tenthValue = svc.tenthValue;
        metrics.eleventhValue = svc.eleventhValue;
        metrics.twelfthValue = svc.twelfthValue;
        metrics.thirteenthValue = svc.thirteenthValue;
        metrics.fourteenthValue = svc.fourteenthValue;
        metrics.fifteenthValue = svc.fifteenthValue;
        metrics.sixteenthValue = svc.sixteenthValue;
        metrics.seventeenthValue = svc.seventeenthValue;
        metrics.eighteenthValue = svc.eighteenthValue;
        metrics.nineteenthValue = svc.nineteenthValue;
        metrics.twentiethValue = svc.twentiethValue;
        metrics.twentyFirstValue = svc.twentyFirstValue;
        metrics.twentySecondValue = svc.twentySecondValue;
        metrics.twentyThirdValue = svc.twentyThirdValue;
        metrics.twentyFourthValue = svc.twentyFourthValue;
        metrics.twentyFifthValue = svc.twentyFifthValue;
        metrics.twentySixthValue = svc.twentySixthValue;
        metrics.twentySeventhValue = svc.twentySeventhValue;
        metrics.twentyEighthValue = svc.twentyEighthValue;
        metrics.twentyNinthValue = svc.twentyNinthValue;
        metrics.thirtiethValue = svc.thirtiethValue;
        return metrics;
    }

    /** Central stats store coordinating the preferences and the pending stats rows. */
    public final CallStatsStore store = (CallStatsStore) SharedServiceRegistry.getInstance(49659);

    /**
     * Empty body; resetting has no effect in this class.
     */
    public void onReset() {
    }
}
