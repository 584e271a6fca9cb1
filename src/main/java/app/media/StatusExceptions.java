package app.media;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.ApiExceptionUtil;

/**
 * Failure statuses as exceptions.
 */
public final class StatusExceptions {
    private StatusExceptions() {
    }

    /** The status as an ApiException, a resolvable one when the status carries a resolution. */
    public static Exception toException(Status status) {
        return ApiExceptionUtil.fromStatus(status);
    }
}
