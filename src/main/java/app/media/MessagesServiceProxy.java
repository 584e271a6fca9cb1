package app.media;

import android.os.IBinder;
import android.os.Parcel;

/**
 * The nearby messages service's binder, with the interface descriptor its calls are written under.
 */
public final class MessagesServiceProxy extends ServiceProxy {
    public MessagesServiceProxy(IBinder remote, String descriptor) {
        super(remote, descriptor);
    }

    /** A call's data: the interface token, then the request, marked present. */
    public static Parcel obtainRequestParcel(LifecycleEventRequest request, MessagesServiceProxy proxy) {
        Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken(proxy.descriptor);
        parcel.writeInt(1);
        request.writeToParcel(parcel);
        return parcel;
    }
}
