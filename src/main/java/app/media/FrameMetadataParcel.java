package app.media;

import android.os.Parcel;
import android.os.Parcelable;

/** What a frame is (its format, size, id, time stamp and rotation), as a detector's service is sent it. */
public final class FrameMetadataParcel implements Parcelable {
    public static final Parcelable.Creator<FrameMetadataParcel> CREATOR = new Parcelable.Creator<FrameMetadataParcel>() {
        @Override
        public FrameMetadataParcel createFromParcel(Parcel in) {
            FrameMetadataParcel parcel = new FrameMetadataParcel(in.readInt());
            parcel.width = in.readInt();
            parcel.height = in.readInt();
            parcel.id = in.readInt();
            parcel.timestamp = in.readLong();
            parcel.rotation = in.readInt();
            return parcel;
        }

        @Override
        public FrameMetadataParcel[] newArray(int size) {
            return new FrameMetadataParcel[size];
        }
    };
    public final int format;
    public int width;
    public int height;
    public int id;
    public long timestamp;
    public int rotation;

    public FrameMetadataParcel(int format) {
        this.format = format;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(format);
        out.writeInt(width);
        out.writeInt(height);
        out.writeInt(id);
        out.writeLong(timestamp);
        out.writeInt(rotation);
    }
}
