package app.media;

import android.os.IInterface;

/**
 * A binder interface of a service in another process, or its local object in this one.
 */
public interface RemoteHandle extends IInterface {
}
