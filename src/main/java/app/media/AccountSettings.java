package app.media;

import java.util.Set;

/**
 * The gate settings of one account feature that the rules evaluate: its key, its hit limits (in
 * total, within a window of seconds, and per minute, hour and day), the time window in which it is
 * open (epoch seconds, 0 for an open side), when it began, and whether it is excluded, suspended or
 * disabled, and its tags.
 */
public final class AccountSettings implements JsonModel {
    public final String key;
    public final int limit;
    public final int window;
    public final ProfileExtras limits;
    public final long fromSeconds;
    public final long untilSeconds;
    public final long sinceSeconds;
    public final boolean excluded;
    public final boolean suspended;
    public final boolean disabled;
    public final Set tags;

    public AccountSettings(String key, int limit, int window, ProfileExtras limits, long fromSeconds, long untilSeconds,
                           long sinceSeconds, boolean excluded, boolean suspended, boolean disabled, Set tags) {
        this.key = key;
        this.limit = limit;
        this.window = window;
        this.limits = limits;
        this.fromSeconds = fromSeconds;
        this.untilSeconds = untilSeconds;
        this.sinceSeconds = sinceSeconds;
        this.excluded = excluded;
        this.suspended = suspended;
        this.disabled = disabled;
        this.tags = tags;
    }
}
