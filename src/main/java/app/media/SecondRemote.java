package app.media;

import android.os.IInterface;

/**
 * The second of the three remote interfaces that a StreamRecord carries as binders (field 2 of its
 * parcel): its local object in this process, or a SecondRemoteProxy over another's binder.
 */
public interface SecondRemote extends IInterface {
}
