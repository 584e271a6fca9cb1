package app.media;

import java.util.List;

/**
 * A streamed media's manifest: its periods in play order (each a Period) and its whole duration in
 * microseconds (-9223372036854775807L when unknown).
 */
public final class Manifest {
    public final List periods;
    public final long durationUs;

    public Manifest(List periods, long durationUs) {
        this.periods = periods;
        this.durationUs = durationUs;
    }
}
