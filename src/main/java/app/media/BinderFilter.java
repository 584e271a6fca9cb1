/*
 * Holds a callback, a set of intent filters and two strings, and writes them as fields 2 to 5 of a
 * header-framed parcel record. The constructor turns a raw binder into an ICallback. writeToParcel
 * turns it back into a binder with asBinder, so the callback survives the round trip. Strings such
 * as the interface descriptor are built by decode from the shared encoded table.
 */
package app.media;

import android.content.IntentFilter;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

public final class BinderFilter extends ParcelableBase3 {
    /**
     * Shared table read by decode; each call takes one slice of it and XORs that slice with its
     * own key.
     */
    private static short[] encoded = {1256, 1256, 1248, 4612, 4616, 4618, 4681, 4608, 4616, 4616, 4608, 4619, 4610, 4681, 4614, 4617, 4611, 4629, 4616, 4622, 4611, 4681, 4608, 4618, 4628, 4681, 4624, 4610, 4614, 4629, 4614, 4613, 4619, 4610, 4681, 4622, 4617, 4627, 4610, 4629, 4617, 4614, 4619, 4681, 4654, 4656, 4610, 4614, 4629, 4614, 4613, 4619, 4610, 4651, 4622, 4628, 4627, 4610, 4617, 4610, 4629};
    public static final Parcelable.Creator CREATOR = new FilterCreator(0);
    public final String action;
    public final ICallback callback;
    public final String category;
    public final IntentFilter[] filters;

    /**
     * The no-argument constructor always throws, so usable instances come only from the
     * four-argument constructor.
     */
    public BinderFilter() {
        this.callback = null;
        throw SharedHelpers.unsupported(decode(0, 3, 1170));
    }

    public BinderFilter(IBinder iBinder, String str, String str2, IntentFilter[] intentFilterArr) {
        // A binder that returns a local ICallback is used directly. Any other binder is wrapped in
        // RemoteCallbackProxy under the same descriptor. A null binder leaves the callback null.
        if (iBinder != null) {
            // The same descriptor is used for the local lookup and for the proxy, so both branches
            // agree on the interface.
            String descriptor = decode(3, 61, 4711);
            IInterface queryLocalInterface = iBinder.queryLocalInterface(descriptor);
            if (queryLocalInterface instanceof ICallback) {
                this.callback = (ICallback) queryLocalInterface;
            } else {
                this.callback = new RemoteCallbackProxy(iBinder, descriptor);
            }
        } else {
            this.callback = null;
        }
        this.filters = intentFilterArr;
        this.action = str;
        this.category = str2;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        int header = ParcelWriter.beginHeader(parcel);
        ICallback iCallback = this.callback;
        // A null callback is still written to field 2, as a null binder, rather than being
        // skipped.
        ParcelWriter.writeBinder(iCallback == null ? null : iCallback.asBinder(), parcel, 2);
        ParcelWriter.writeTypedArray(parcel, this.filters, 3, i);
        ParcelWriter.writeString(parcel, this.action, 4, false);
        ParcelWriter.writeString(parcel, this.category, 5, false);
        ParcelWriter.finishHeader(parcel, header);
    }

    /**
     * Builds a string of i2 - i characters by XORing each table entry from index i up to, but not
     * including, i2 with i3; for example, decode(0, 3, k) yields three characters.
     */
    private static String decode(int i, int i2, int i3) {
        char[] cArr = new char[i2 - i];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            cArr[i4] = (char) (encoded[i + i4] ^ i3);
        }
        return new String(cArr);
    }
}
