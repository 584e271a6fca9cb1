/*
 * Carries a binder handle, a connection status object, a version and two flags across a Parcel,
 * and turns the binder back into an IAccountAccessor on demand. getAccountAccessor first asks the
 * binder for an object in the same process and otherwise wraps the binder in a proxy. equals
 * compares the status objects and then the accessors that getAccountAccessor returns.
 * writeToParcel writes the five fields as numbered entries 1 to 5 between a begin and a finish
 * header call.
 */
package app.media;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.IAccountAccessor;

public final class AccountAccessorParcel extends ParcelableBase3 {
    private static short[] encodedChars = {-8332, -8328, -8326, -8391, -8336, -8328, -8328, -8336, -8325, -8334, -8391, -8330, -8327, -8333, -8347, -8328, -8322, -8333, -8391, -8336, -8326, -8348, -8391, -8332, -8328, -8326, -8326, -8328, -8327, -8391, -8322, -8327, -8349, -8334, -8347, -8327, -8330, -8325, -8391, -8354, -8362, -8332, -8332, -8328, -8350, -8327, -8349, -8362, -8332, -8332, -8334, -8348, -8348, -8328, -8347};

    /**
     * Rebuilds a string by XOR-ing each stored short in the half-open range start to end with key,
     * so the result has end minus start characters; for example (0, 55) yields 55 characters.
     */
    private static String decodeString(int start, int end, int key) {
        char[] result = new char[end - start];
        for (int index = 0; index < end - start; ++index) {
            result[index] = (char)(encodedChars[start + index] ^ key);
        }
        return new String(result);
    }

    public static final Parcelable.Creator CREATOR = new AccountAccessorCreator(0);
    public final IBinder binder;
    public final ConnectionError connectionInfo;
    public final boolean enabled;
    public final boolean debug;
    public final int version;

    public AccountAccessorParcel(IBinder binder, ConnectionError connectionInfo, int version, boolean debug, boolean enabled) {
        this.version = version;
        this.binder = binder;
        this.connectionInfo = connectionInfo;
        this.debug = debug;
        this.enabled = enabled;
    }
    
    /**
     * Returns null when no binder is held. Otherwise it returns the binder's in-process object if
     * that object implements IAccountAccessor, and a newly built proxy bound to the binder and the
     * descriptor if not, so remote-backed calls get a fresh proxy each time.
     */
    public final IAccountAccessor getAccountAccessor() {
        IBinder binder = this.binder;
        if (binder == null) {
            return null;
        } else {
            String descriptor = decodeString(0, 55, -8425);
            // The descriptor is the Binder interface name the local lookup is keyed by, and the
            // proxy below is given the same value.
            IInterface localInterface = binder.queryLocalInterface(descriptor);
            if (localInterface instanceof IAccountAccessor) {
                return (IAccountAccessor)localInterface;
            } else {
                return new AccountAccessorProxy(binder, descriptor);
            }
        }
    }
    
    public final boolean equals(Object another) {
        if (another != null) {
            if (this == another) {
                return true;
            } else if (!(another instanceof AccountAccessorParcel)) {
                return false;
            } else {
                AccountAccessorParcel other = (AccountAccessorParcel)another;
                // The status objects are compared first, so a mismatch returns false without
                // calling getAccountAccessor on either side.
                if (!this.connectionInfo.equals(other.connectionInfo)) {
                    return false;
                } else {
                    // Compares the accessors rebuilt from each binder rather than the raw IBinder
                    // fields; version and the two flags take no part in equality.
                    return !ObjectEquality.equal(this.getAccountAccessor(), other.getAccountAccessor()) ? false : true;
                }
            }
        } else {
            return false;
        }
    }

    public final void writeToParcel(Parcel parcel, int flags) {
        // The returned header value must be handed to finishObjectHeader once every field has been
        // written, so keep all writes between these two calls.
        int header = ParcelWriter.beginObjectHeader(parcel);
        ParcelWriter.writeInt(parcel, 1, this.version);
        ParcelWriter.writeBinder(this.binder, parcel, 2);
        // The nested status object is written with the caller's flags passed through.
        ParcelWriter.writeParcelable(parcel, this.connectionInfo, 3, flags, false);
        ParcelWriter.writeBoolean(parcel, 4, this.debug);
        ParcelWriter.writeBoolean(parcel, 5, this.enabled);
        ParcelWriter.finishObjectHeader(parcel, header);
    }
}
