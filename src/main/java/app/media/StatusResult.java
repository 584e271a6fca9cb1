package app.media;

import com.google.android.gms.common.api.Status;

/**
 * A request's result as its callback receives it: the status it ended with, null when none came.
 */
public final class StatusResult {
    public final Status status;

    public StatusResult(Status status) {
        this.status = status;
    }
}
