/*
 * Waits, with a timeout in microseconds, on the gate of one entry in a shared list, chosen by a
 * fixed index.
 */
package app.media;

import java.util.List;
import java.util.concurrent.TimeUnit;

public final class TimedPoller implements Acquirable {
    private static short[] encoded = {-6567, -6588, -6592, -6584, -6591, -6588, -6589, -6584, -6643, -6584, -6581, -6581, -6584, -6578, -6567, -6643, -6562, -6587, -6590, -6568, -6591, -6583, -6643, -6589, -6590, -6567, -6643, -6577, -6584, -6643, -6589, -6568, -6591, -6591, -6653};
    public final List sources;
    public final int index;

    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int k = 0; k < end - start; k++) {
            chars[k] = (char) ((encoded[k + start] ^ key) & 65535);
        }
        return new String(chars);
    }

    public TimedPoller(int i, List list) {
        this.sources = list;
        this.index = i;
    }

    @Override // Acquirable
    public final boolean tryAcquire(long j) {
        // The list is read on every call, so a replaced entry is picked up. An index outside the
        // list makes List.get throw.
        SourceEntry entry = (SourceEntry) this.sources.get(this.index);
        if (entry != null) {
            // The argument j is interpreted as microseconds, and the gate's result is returned
            // directly.
            return entry.gate.tryAwait(TimeUnit.MICROSECONDS, j, false);
        }
        // A null entry throws instead of being treated as a failed wait.
        throw SharedHelpers.newException(decode(0, 35, -6611));
    }
}
