/*
 * Classifies current memory pressure as NORMAL, LOW or CRITICAL. It compares ActivityManager's
 * reported available memory against megabyte thresholds from a MemoryConfig. parseConfig builds
 * that MemoryConfig from a map of loosely typed values, defaulting each missing or wrongly typed
 * entry to false or 0.
 */
package app.media;

import android.app.ActivityManager;

import java.util.Map;

public abstract class MemoryPressureUtils
{
    private static short[] ENCODED = {-4621, -4631, -4642, -4637, -4620, -4613, -4617, -4621, -4615, -4649, -4609, -4617,
            -4619, -4632, -4637, -4654, -4613, -4620, -4610, -4618, -4621, -4620, -4611, -4641, -4620, -4613, -4616,
            -4618, -4609, -4610, -64, -63, -36, -61, -49, -62, -29, -63, -54, -53, -29, -53, -61, -63, -36, -41, -6,
            -58, -36, -53, -35, -58, -63, -62, -54, -4303, -4302, -4310, -4336, -4296, -4304, -4302, -4305, -4316,
            -4336, -4302, -4295, -4296, -4336, -4296, -4304, -4302, -4305, -4316, -4343, -4299, -4305, -4296, -4306,
            -4299, -4302, -4303, -4295, -3633, -3635, -3622, -3603, -3622, -3631, -3621, -3622, -3635, -3626, -3631,
            -3624, -3598, -3622, -3630, -3632, -3635, -3642, -3600, -3623, -3623, -3636, -3622, -3637, -2590, -2573,
            -2584, -2571, -2584, -2590, -2592, -2579, -2612, -2588, -2580, -2578, -2573, -2568, -2603, -2583, -2573,
            -2588, -2574, -2583, -2578, -2579, -2587, -3318, -3299, -3318, -3297, -3318, -3303, -3266, -3301, -3313,
            -3318, -3297, -3314, -3290, -3314, -3322, -3324, -3303, -3310, -3265, -3325, -3303, -3314, -3304, -3325,
            -3324, -3321, -3313, -2766, -2779, -2766, -2758, -2753, -2786, -2762, -2754, -2711, -2701, -8091, -8087,
            -8155, -8154, -8130, -8188, -8148, -8156, -8077, -8087, -7275, -7271, -7219, -7215, -7221, -7204, -7222,
            -7215, -7210, -7211, -7203, -7293, -7271, -10196, -10236, -10228, -10226, -10221, -10216, -10188, -10219,
            -10232, -10227};

    // Unmasks ENCODED[start, end) by XOR with key.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (ENCODED[start + index] ^ key);
        }
        return new String(chars);
    }

    /**
     * With a null manager or null config, returns NORMAL without querying memory.
     */
    public static final MemoryLevel getMemoryLevel(final ActivityManager activityManager, final MemoryConfig memoryConfig) {
        if (memoryConfig != null && activityManager != null) {
            final ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            activityManager.getMemoryInfo(memoryInfo);
            final StringBuilder formatMessage = SharedHelpers.newStringBuilder().append(decode(157, 167, -2733)).append(memoryInfo.availMem).append(decode(167, 177, -8119)).append(memoryInfo.lowMemory).append(decode(177, 190, -7239));
            final long threshold = memoryInfo.threshold;
            // The available memory, low-memory flag and threshold are logged before
            // classification.
            MediaLogger.info(decode(190, 200, -10143), CollectionFactory.describeMemory(formatMessage, threshold));
            // The band limits are offsets from lowMb: n = highMb - lowMb and n2 = criticalMb -
            // lowMb, both in megabytes.
            final int n = memoryConfig.highMb - memoryConfig.lowMb;
            final int n2 = memoryConfig.criticalMb - memoryConfig.lowMb;
            MemoryLevel memoryLevel;
            // The system's own low-memory flag forces CRITICAL whatever the config says, even when
            // the config is disabled.
            if (memoryInfo.lowMemory) {
                memoryLevel = MemoryLevel.CRITICAL;
            }
            else if (memoryConfig.enabled && memoryInfo.availMem <= n * 1024L * 1024L) {
                if (memoryInfo.availMem > n2 * 1024L * 1024L) {
                    memoryLevel = MemoryLevel.LOW;
                }
                else {
                    memoryLevel = MemoryLevel.CRITICAL;
                }
            }
            else {
                memoryLevel = MemoryLevel.NORMAL;
            }
            // The pair also carries the available megabytes, but only its level is returned.
            return (MemoryLevel)Pair4.create(memoryLevel, memoryInfo.availMem / 1048576.0).first;
        }
        return MemoryLevel.NORMAL;
    }
    
    /**
     * The map must not be null, since get is called on it directly.
     */
    public static final MemoryConfig parseConfig(final Map map) {
        final Object value = map.get(decode(0, 30, -4710));
        Boolean b;
        if (value instanceof Boolean) {
            b = (Boolean)value;
        }
        else {
            b = null;
        }
        // A missing or non-Boolean value reaches isTrue as null.
        final boolean enabled = CounterReadKt.isTrue(b);
        final Object value2 = map.get(decode(30, 55, -82));
        int intValue = 0;
        int intValue2;
        // Every integer setting falls back to 0 when absent or not an Integer.
        if (value2 instanceof Integer && (Integer)value2 != null) {
            intValue2 = (int)value2;
        }
        else {
            intValue2 = 0;
        }
        final Object value3 = map.get(decode(55, 83, -4259));
        int intValue3;
        if (value3 instanceof Integer && (Integer)value3 != null) {
            intValue3 = (int)value3;
        }
        else {
            intValue3 = 0;
        }
        final Object value4 = map.get(decode(83, 107, -3649));
        int intValue4;
        if (value4 instanceof Integer && (Integer)value4 != null) {
            intValue4 = (int)value4;
        }
        else {
            intValue4 = 0;
        }
        final Object value5 = map.get(decode(107, 130, -2687));
        int intValue5;
        if (value5 instanceof Integer && (Integer)value5 != null) {
            intValue5 = (int)value5;
        }
        else {
            intValue5 = 0;
        }
        final Object value6 = map.get(decode(130, 157, -3221));
        Integer lastValue;
        if (value6 instanceof Integer) {
            final Integer n = (Integer)value6;
            if (n != null) {
                intValue = (int)n;
            }
            lastValue = intValue;
        }
        else {
            lastValue = 0;
        }
        // The constructor order differs from the read order: the fifth value read comes first,
        // then the sixth, then the second, third and fourth, then the flag.
        return new MemoryConfig(intValue5, lastValue, intValue2, intValue3, intValue4, enabled);
    }
}
