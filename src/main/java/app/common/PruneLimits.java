package app.common;

import java.util.concurrent.TimeUnit;

/**
 * How long stored rows are kept before the database prunes them on open.
 */
public final class PruneLimits {
    public static final long THRESHOLD_MILLIS = TimeUnit.DAYS.toMillis(7);

    private PruneLimits() {}
}
