package app.media;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The media that a creation request refers to: its id and its uri.
 */
public final class FrameQueryState implements Parcelable {
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        @Override
        public Object createFromParcel(Parcel parcel) {
            String mediaId = parcel.readString();
            return new FrameQueryState(mediaId, parcel.readString());
        }

        @Override
        public Object[] newArray(int size) {
            return new FrameQueryState[size];
        }
    };
    public final String mediaId;
    public final String mediaUri;

    public FrameQueryState(String mediaId, String mediaUri) {
        this.mediaId = mediaId;
        this.mediaUri = mediaUri;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.mediaId);
        parcel.writeString(this.mediaUri);
    }
}
