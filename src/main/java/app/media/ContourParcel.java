package app.media;

import android.graphics.PointF;
import android.os.Parcel;
import android.os.Parcelable;

/** A detected contour as a detector's service sends it: its points in order. */
public final class ContourParcel implements Parcelable {
    public static final Parcelable.Creator<ContourParcel> CREATOR = new Parcelable.Creator<ContourParcel>() {
        @Override
        public ContourParcel createFromParcel(Parcel in) {
            return new ContourParcel(in.createTypedArray(PointF.CREATOR));
        }

        @Override
        public ContourParcel[] newArray(int size) {
            return new ContourParcel[size];
        }
    };
    public final PointF[] points;

    public ContourParcel(PointF[] points) {
        this.points = points;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeTypedArray(points, flags);
    }
}
