package app.media;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

/**
 * The DRM init data of a track: its scheme type and the data of each DRM scheme that it can be played under.
 */
public final class DrmInitData implements Parcelable {
    public static final Parcelable.Creator CREATOR = ParcelFactory.forType(45);

    public final String schemeType;

    public final DrmSchemeData[] schemeDatas;

    /** The scheme type, then the scheme datas as a typed array, as writeToParcel writes them. */
    public DrmInitData(Parcel in) {
        this.schemeType = in.readString();
        this.schemeDatas = (DrmSchemeData[]) in.createTypedArray(DrmSchemeData.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.schemeType);
        dest.writeTypedArray(this.schemeDatas, 0);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        DrmInitData other = (DrmInitData) obj;
        return ObjectEquality.areEqual(this.schemeType, other.schemeType)
                && Arrays.equals(this.schemeDatas, other.schemeDatas);
    }

    @Override
    public int hashCode() {
        return (this.schemeType == null ? 0 : this.schemeType.hashCode()) * 31 + Arrays.hashCode(this.schemeDatas);
    }
}
