package app.media;

import android.app.PendingIntent;
import android.os.IBinder;
import android.os.Parcel;

/**
 * A change of the location service's updates: its operation (1 add, 2 remove) for a request, and what the
 * updates go to: a listener, a callback or a pending intent (null for each that is not used), with the binder
 * that hears the outcome.
 */
public final class LocationUpdateRequest {
    public final LocationRequestInfo request;
    public final ListenerTransport listener;
    public final CallbackTransport callback;
    public final PendingIntent pendingIntent;
    public final IBinder resultCallback;
    public final int operation;

    public LocationUpdateRequest(LocationRequestInfo request, ListenerTransport listener, CallbackTransport callback,
                                 PendingIntent pendingIntent, IBinder resultCallback, int operation) {
        this.request = request;
        this.listener = listener;
        this.callback = callback;
        this.pendingIntent = pendingIntent;
        this.resultCallback = resultCallback;
        this.operation = operation;
    }

    public void writeToParcel(Parcel out) {
        out.writeInt(operation);
        if (request == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            request.writeToParcel(out, 0);
        }
        out.writeStrongBinder(listener);
        out.writeStrongBinder(callback);
        PendingIntent.writePendingIntentOrNullToParcel(pendingIntent, out);
        out.writeStrongBinder(resultCallback);
    }
}
