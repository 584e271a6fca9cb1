/*
 * Samples process memory counters on each sample() call and writes a logger entry only for
 * counters that moved since the previous call. Allocation counts and, on API 23 and later, four
 * runtime stats are logged only when they grow. The heap figures derived from Runtime are logged
 * whenever they differ. Each counter's previous value lives in a field that starts at zero, so the
 * first call logs every counter above zero, or every nonzero heap figure.
 */
package app.media;

import android.os.Build;
import android.os.Debug;

import com.facebook.profilo.logger.MultiBufferLogger;

public class MemoryStatsSampler {
    public final MultiBufferLogger logger;
    public long lastAllocCount;
    public long lastAllocSize;
    public long lastFreeMemory;
    public long lastMaxMemory;
    public long lastRuntimeStatA;
    public long lastRuntimeStatB;
    public long lastRuntimeStatC;
    public long lastRuntimeStatD;
    public long lastTotalMemory;
    public long lastUsedMemory;
    private static short[] encodedStrings = {-3670, -3655, -3649, -3611, -3668, -3672, -3611, -3668, -3672, -3610, -3672, -3676, -3650, -3675, -3649, -461, -480, -474, -388, -459, -463, -388, -459, -463, -385, -474, -453, -449, -457, -8292, -8305, -8311, -8237, -8294, -8290, -8237, -8289, -8303, -8302, -8290, -8298, -8300, -8301, -8294, -8240, -8294, -8290, -8240, -8290, -8302, -8312, -8301, -8311, -3290, -3275, -3277, -3223, -3296, -3292, -3223, -3291, -3285, -3288, -3292, -3284, -3282, -3287, -3296, -3222, -3296, -3292, -3222, -3277, -3282, -3286, -3294};

    // XOR-decodes the slice [start, end) of encodedStrings.
    private static String decodeString(int start, int end, int xor) {
        char[] out = new char[end - start];
        int i = 0;
        while (i < end - start) {
            out[i] = (char) (encodedStrings[start + i] ^ xor);
            i++;
        }
        return new String(out);
    }

    /**
     * Used for cumulative counters. A smaller value is not logged, but the caller still stores it
     * as the new baseline.
     */
    private void logIfIncreased(long value, long lastValue, int type) {
        if (value > lastValue) {
            // Every entry shares the same fixed leading arguments; only the type code and the
            // value differ between counters.
            this.logger.writeStandardEntry(6, 44, 0, 0, type, 0, value);
        }
    }

    private void logIfChanged(long value, long lastValue, int type) {
        if (value != lastValue) {
            this.logger.writeStandardEntry(6, 44, 0, 0, type, 0, value);
        }
    }

    public void sample() {
        long globalAllocCount = Debug.getGlobalAllocCount();
        logIfIncreased(globalAllocCount, this.lastAllocCount, 9240593);
        this.lastAllocCount = globalAllocCount;
        long globalAllocSize = Debug.getGlobalAllocSize();
        logIfIncreased(globalAllocSize, this.lastAllocSize, 9240594);
        this.lastAllocSize = globalAllocSize;
        // Debug.getRuntimeStat exists only from API 23, so older devices skip these four stats and
        // keep their baselines at zero.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String runtimeStat = Debug.getRuntimeStat(decodeString(0, 15, -3637));
            // A null reply means the runtime does not report this stat, and the previous baseline
            // is kept. A non-numeric reply makes Long.parseLong throw out of sample().
            if (runtimeStat != null) {
                long parseLong = Long.parseLong(runtimeStat);
                logIfIncreased(parseLong, this.lastRuntimeStatA, 9240595);
                this.lastRuntimeStatA = parseLong;
            }
            String runtimeStat2 = Debug.getRuntimeStat(decodeString(15, 29, -430));
            if (runtimeStat2 != null) {
                long parseLong2 = Long.parseLong(runtimeStat2);
                logIfIncreased(parseLong2, this.lastRuntimeStatB, 9240665);
                this.lastRuntimeStatB = parseLong2;
            }
            String runtimeStat3 = Debug.getRuntimeStat(decodeString(29, 53, -8195));
            if (runtimeStat3 != null) {
                long parseLong3 = Long.parseLong(runtimeStat3);
                logIfIncreased(parseLong3, this.lastRuntimeStatC, 9240664);
                this.lastRuntimeStatC = parseLong3;
            }
            String runtimeStat4 = Debug.getRuntimeStat(decodeString(53, 76, -3257));
            if (runtimeStat4 != null) {
                long parseLong4 = Long.parseLong(runtimeStat4);
                logIfIncreased(parseLong4, this.lastRuntimeStatD, 9240666);
                this.lastRuntimeStatD = parseLong4;
            }
        }
        Runtime runtime = Runtime.getRuntime();
        long maxMemory = runtime.maxMemory();
        long totalMemory = runtime.totalMemory();
        long freeMemory = runtime.freeMemory();
        // Used memory is total minus free, and the remaining headroom is max minus used. For
        // example, max 256 MB, total 64 MB and free 16 MB give used 48 MB and remaining 208 MB.
        long usedMemory = totalMemory - freeMemory;
        long remainingMemory = maxMemory - usedMemory;
        logIfChanged(usedMemory, this.lastUsedMemory, 9240636);
        // lastFreeMemory stores this remaining headroom, not Runtime.freeMemory().
        logIfChanged(remainingMemory, this.lastFreeMemory, 9240634);
        logIfChanged(maxMemory, this.lastMaxMemory, 9240635);
        logIfChanged(totalMemory, this.lastTotalMemory, 9240637);
        // Baselines are updated only after all four comparisons have used the old values.
        this.lastMaxMemory = maxMemory;
        this.lastTotalMemory = totalMemory;
        this.lastUsedMemory = usedMemory;
        this.lastFreeMemory = remainingMemory;
    }

    public MemoryStatsSampler(MultiBufferLogger multiBufferLogger) {
        this.logger = multiBufferLogger;
    }
}
