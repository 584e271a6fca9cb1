package app.media;

import android.os.IBinder;
import android.os.Parcel;

/**
 * A nearby messages client's lifecycle event (1 when its host is active, 2 when the client disconnects) sent
 * to the messages service, with the callback for the answer (null for none) and the request's version.
 */
public final class LifecycleEventRequest {
    public final IBinder callback;
    public final int version;
    public final int event;

    public LifecycleEventRequest(IBinder callback, int version, int event) {
        this.callback = callback;
        this.version = version;
        this.event = event;
    }

    public void writeToParcel(Parcel out) {
        out.writeInt(version);
        out.writeStrongBinder(callback);
        out.writeInt(event);
    }
}
