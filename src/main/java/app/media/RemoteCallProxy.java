package app.media;

import android.os.IBinder;

/** A detecting client's service interface behind a binder in another process. */
public final class RemoteCallProxy extends RemoteCall implements DetectorService {
    public RemoteCallProxy(IBinder remote, String descriptor) {
        super(remote, descriptor);
    }
}
