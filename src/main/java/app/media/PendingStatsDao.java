package app.media;

import java.util.List;

/** The database access of the pending call statistics rows. */
public interface PendingStatsDao {
    /** The rows stored after the given time (PendingStatsRow each). */
    List getRowsSince(long time);
}
