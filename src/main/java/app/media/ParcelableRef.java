/*
 * A parcelable holder for one TypedParcelable. The constructor puts wrapped through the not-null
 * check, and equals, hashCode and toString all work from that one field. writeToParcel checks
 * dest, then writes wrapped as a nested parcelable with the caller's flags. CREATOR, a
 * RefParcelCreator, is the Parcelable.Creator the platform uses to rebuild instances.
 */
package app.media;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableRef extends BaseParcelable {
    private static short[] encodedChars = {30510, 30473, 30465, 30468, 30493, 30490, 30477, 30528, 30477, 30490, 30490, 30471, 30490, 30549};
    public static final Parcelable.Creator CREATOR = new RefParcelCreator(0);
    public final TypedParcelable wrapped;

    /**
     * XORs encodedChars over [index, endIndex) with key, producing endIndex minus index chars.
     */
    private static String decode(int index, int endIndex, int key) {
        char[] decoded = new char[(endIndex - index)];
        for (int i = 0; i < (endIndex - index); i++) {
            decoded[i] = (char) (encodedChars[index + i] ^ key);
        }
        return new String(decoded);
    }

    @Override // X.BaseParcelable
    public final int describeContents() {
        return 0;
    }

    @Override // java.lang.Object
    public boolean equals(Object other) {
        if (this != other) {
            return (other instanceof ParcelableRef) && SharedChecks.areEqual(this.wrapped, ((ParcelableRef) other).wrapped);
        }
        return true;
    }

    @Override // java.lang.Object
    public int hashCode() {
        // Delegates straight to wrapped, which the constructor checked for null before storing it.
        return this.wrapped.hashCode();
    }

    @Override // java.lang.Object
    public String toString() {
        StringBuilder sb = SharedHelpers.newBuilder().append(decode(0, 14, 30568));
        return StringUtils.appendValueToSignal(this.wrapped, sb);
    }

    @Override // X.BaseParcelable
    public final void writeToParcel(Parcel dest, int flags) {
        SharedChecks.checkNotNull(dest, 0);
        // Passes flags through so the nested object is written under the same write flags as this
        // one.
        dest.writeParcelable(this.wrapped, flags);
    }

    public ParcelableRef(TypedParcelable wrapped) {
        // The check runs before wrapped is assigned, so hashCode can dereference wrapped without
        // its own guard.
        SharedChecks.checkNotNull(wrapped, 1);
        super();
        this.wrapped = wrapped;
    }
}
