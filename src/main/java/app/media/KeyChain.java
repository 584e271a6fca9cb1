package app.media;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import org.json.JSONObject;

/**
 * A passkey request's extension object, given under one of two keys: its JSON text, and whether it
 * came under the alternate key.
 */
public final class KeyChain extends ParcelableBase3 {
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        @Override
        public Object createFromParcel(Parcel parcel) {
            int end = ParcelReader.readHeader(parcel);
            String json = null;
            boolean alternate = false;
            while (parcel.dataPosition() < end) {
                int header = parcel.readInt();
                if ((char) header == 1) {
                    json = ParcelReader.readString(parcel, header);
                } else if ((char) header == 2) {
                    alternate = SafeParcelReader.readBoolean(parcel, header);
                } else {
                    ParcelReader.skipField(parcel, header);
                }
            }
            ParcelReader.ensureAtEnd(parcel, end);
            return new KeyChain(json, alternate);
        }

        @Override
        public Object[] newArray(int size) {
            return new KeyChain[size];
        }
    };

    public final String json;
    public final boolean alternate;

    public KeyChain(String json, boolean alternate) {
        this.json = json;
        this.alternate = alternate;
    }

    public static KeyChain fromJson(JSONObject object, boolean alternate) {
        return new KeyChain(object.toString(), alternate);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof KeyChain && ObjectEquality.equal(this.json, ((KeyChain) other).json) && this.alternate == ((KeyChain) other).alternate;
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(this.json, this.alternate);
    }

    @Override
    public String toString() {
        return this.json;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int header = ParcelWriter.beginHeader(parcel);
        ParcelWriter.writeString(parcel, this.json, 1, false);
        ParcelWriter.writeBoolean(parcel, 2, this.alternate);
        ParcelWriter.endHeader(parcel, header);
    }
}
