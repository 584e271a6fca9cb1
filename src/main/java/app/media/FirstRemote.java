package app.media;

import android.os.IInterface;

/**
 * The first of the three remote interfaces that a StreamRecord carries as binders (field 1 of its
 * parcel): its local object in this process, or a FirstRemoteProxy over another's binder.
 */
public interface FirstRemote extends IInterface {
}
