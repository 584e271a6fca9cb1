package app.media;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A service request's parameters, sent as a safe-parcel object (BinderRequestCreator reads it back): the remote handle
 * (1), the service (2), a text (3), a number (4), the link (5) and the callback (6).
 */
public final class ServiceParams extends ParcelableBase3 {
    public static final Parcelable.Creator CREATOR = new BinderRequestCreator();

    public RemoteHandle remoteHandle;
    public ServiceProxy serviceProxy;
    public String stringValue;
    public long longValue;
    public ServiceLink serviceLink;
    public RemoteCallback remoteCallback;

    public ServiceParams(int kind) {
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = ParcelWriter.beginObjectHeader(parcel);
        ParcelWriter.writeBinder(remoteHandle == null ? null : remoteHandle.asBinder(), parcel, 1);
        ParcelWriter.writeBinder(serviceProxy == null ? null : serviceProxy.asBinder(), parcel, 2);
        ParcelWriter.writeString(parcel, stringValue, 3, false);
        ParcelWriter.writeLong(parcel, 4, longValue);
        ParcelWriter.writeParcelable(parcel, serviceLink, 5, flags, false);
        ParcelWriter.writeBinder(remoteCallback == null ? null : remoteCallback.asBinder(), parcel, 6);
        ParcelWriter.endHeader(parcel, start);
    }
}
