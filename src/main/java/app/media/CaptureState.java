package app.media;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * How a capture flow's host screen is launched: its theme (0 for the manifest's), its header (null for none) and
 * the resources it uses in place of its own (null for none).
 */
public final class CaptureState implements Parcelable {
    public final int themeResId;
    public final ParcelHeaderInfo headerInfo;
    public final ParcelStatusInfo statusInfo;

    public CaptureState(int themeResId, ParcelHeaderInfo headerInfo, ParcelStatusInfo statusInfo) {
        this.themeResId = themeResId;
        this.headerInfo = headerInfo;
        this.statusInfo = statusInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(themeResId);
        out.writeSerializable(headerInfo);
        out.writeSerializable(statusInfo);
    }

    public static final Creator<CaptureState> CREATOR = new Creator<CaptureState>() {
        @Override
        public CaptureState createFromParcel(Parcel in) {
            return new CaptureState(in.readInt(), (ParcelHeaderInfo) in.readSerializable(), (ParcelStatusInfo) in.readSerializable());
        }

        @Override
        public CaptureState[] newArray(int size) {
            return new CaptureState[size];
        }
    };
}
