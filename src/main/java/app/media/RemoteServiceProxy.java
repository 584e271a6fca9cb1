package app.media;

import android.os.IBinder;

/** A module's creator service behind a binder in another process. */
public final class RemoteServiceProxy extends RemoteCall implements RemoteService {
    public RemoteServiceProxy(IBinder remote, String descriptor) {
        super(remote, descriptor);
    }
}
