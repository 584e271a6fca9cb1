package app.media;

import android.os.Parcel;
import android.os.Parcelable;

/** A detected point as a detector's service sends it. */
public final class PointParcel implements Parcelable {
    public static final Parcelable.Creator<PointParcel> CREATOR = new Parcelable.Creator<PointParcel>() {
        @Override
        public PointParcel createFromParcel(Parcel in) {
            return new PointParcel(in.readFloat(), in.readFloat());
        }

        @Override
        public PointParcel[] newArray(int size) {
            return new PointParcel[size];
        }
    };
    public final float x;
    public final float y;

    public PointParcel(float x, float y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeFloat(x);
        out.writeFloat(y);
    }
}
