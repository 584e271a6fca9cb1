package app.media;

import com.google.android.gms.common.api.Status;

/**
 * Where a call's failure status is sent.
 */
public interface StatusSink {
    void sendStatus(Status status);
}
