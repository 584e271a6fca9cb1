package app.media;

import android.os.IInterface;

/**
 * The third of the three remote interfaces that a StreamRecord carries as binders (field 7 of its
 * parcel): its local object in this process, or a ThirdRemoteProxy over another's binder.
 */
public interface ThirdRemote extends IInterface {
}
