package garteto.common;

import garteto.util.BooleanUtils;

/**
 * Error helpers of the split install tasks.
 */
public final class AlertViewFactory {
    private AlertViewFactory() {
    }

    /** Keeps the second failure as suppressed by the first. */
    public static void addSuppressed(Throwable error, Throwable suppressed) {
        BooleanUtils.addSuppressed(error, suppressed);
    }
}
