package app.media;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/** Hands an object (bytes, a buffer, a context) across a binder call in the same process, wrapped in a binder. */
public final class ByteArrayBinder extends Binder implements IInterface {
    public final Object wrapped;

    public ByteArrayBinder(Object wrapped) {
        this.wrapped = wrapped;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
