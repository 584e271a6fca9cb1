package app.media;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/** A passkey request's extension flag that the options carry in their sensor slot. */
public final class CredProtectExtension extends ParcelableBase3 {
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        @Override
        public Object createFromParcel(Parcel parcel) {
            int end = ParcelReader.readHeader(parcel);
            boolean enabled = false;
            while (parcel.dataPosition() < end) {
                int header = parcel.readInt();
                if ((char) header == 1) {
                    enabled = SafeParcelReader.readBoolean(parcel, header);
                } else {
                    ParcelReader.skipField(parcel, header);
                }
            }
            ParcelReader.ensureAtEnd(parcel, end);
            return new CredProtectExtension(enabled);
        }

        @Override
        public Object[] newArray(int size) {
            return new CredProtectExtension[size];
        }
    };

    public final boolean enabled;

    public CredProtectExtension(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof CredProtectExtension && ObjectEquality.equal(Boolean.valueOf(this.enabled), Boolean.valueOf(((CredProtectExtension) other).enabled));
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hashCode(this.enabled);
    }

    @Override
    public String toString() {
        return String.valueOf(this.enabled);
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int header = ParcelWriter.beginHeader(parcel);
        ParcelWriter.writeBoolean(parcel, 1, this.enabled);
        ParcelWriter.endHeader(parcel, header);
    }
}
