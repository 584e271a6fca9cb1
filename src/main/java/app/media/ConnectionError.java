package app.media;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * The result of a failed service connection: its error code, the intent that may resolve it and a message.
 * It travels in a parcel as those three in that order.
 */
public class ConnectionError implements Parcelable {
    public static final Parcelable.Creator<ConnectionError> CREATOR = new Parcelable.Creator<ConnectionError>() {
        @Override
        public ConnectionError createFromParcel(Parcel parcel) {
            int errorCode = parcel.readInt();
            PendingIntent resolution = PendingIntent.readPendingIntentOrNullFromParcel(parcel);
            return new ConnectionError(errorCode, resolution, parcel.readString());
        }

        @Override
        public ConnectionError[] newArray(int size) {
            return new ConnectionError[size];
        }
    };

    public final int errorCode;
    public final PendingIntent resolution;
    public final String errorMessage;

    public ConnectionError(int errorCode) {
        this(errorCode, null, null);
    }

    public ConnectionError(int errorCode, PendingIntent resolution, String errorMessage) {
        this.errorCode = errorCode;
        this.resolution = resolution;
        this.errorMessage = errorMessage;
    }

    public boolean hasResolution() {
        return errorCode != 0 && resolution != null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(errorCode);
        PendingIntent.writePendingIntentOrNullToParcel(resolution, parcel);
        parcel.writeString(errorMessage);
    }
}
