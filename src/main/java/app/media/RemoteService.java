package app.media;

import android.os.IInterface;

/** A module's service that makes the service interface of a client (its creator), in this process or behind a binder. */
public interface RemoteService extends IInterface {
}
