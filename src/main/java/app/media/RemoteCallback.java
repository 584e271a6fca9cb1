package app.media;

import android.os.IInterface;

/**
 * A callback's binder interface, in another process or its local object in this one.
 */
public interface RemoteCallback extends IInterface {
}
