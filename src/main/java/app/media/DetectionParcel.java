package app.media;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One detection as a detector's service sends it: its id, position, size, and its points and contours (either may be
 * left out).
 */
public final class DetectionParcel implements Parcelable {
    public static final Parcelable.Creator<DetectionParcel> CREATOR = new Parcelable.Creator<DetectionParcel>() {
        @Override
        public DetectionParcel createFromParcel(Parcel in) {
            return new DetectionParcel(in.readInt(), in.readFloat(), in.readFloat(), in.readFloat(), in.readFloat(),
                    in.createTypedArray(PointParcel.CREATOR), in.createTypedArray(ContourParcel.CREATOR));
        }

        @Override
        public DetectionParcel[] newArray(int size) {
            return new DetectionParcel[size];
        }
    };
    public final int id;
    public final float x;
    public final float y;
    public final float width;
    public final float height;
    public final PointParcel[] points;
    public final ContourParcel[] contours;

    public DetectionParcel(int id, float x, float y, float width, float height, PointParcel[] points,
            ContourParcel[] contours) {
        this.id = id;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.points = points;
        this.contours = contours;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(id);
        out.writeFloat(x);
        out.writeFloat(y);
        out.writeFloat(width);
        out.writeFloat(height);
        out.writeTypedArray(points, flags);
        out.writeTypedArray(contours, flags);
    }
}
