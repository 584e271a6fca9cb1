package app.media;

import android.os.Parcel;
import android.os.Parcelable;

/** A cache client's request that carries no values (its disconnect). */
public final class ClientRequest implements Parcelable {
    public ClientRequest(int ignored) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
    }

    public static final Creator<ClientRequest> CREATOR = new Creator<ClientRequest>() {
        @Override
        public ClientRequest createFromParcel(Parcel in) {
            return new ClientRequest(0);
        }

        @Override
        public ClientRequest[] newArray(int size) {
            return new ClientRequest[size];
        }
    };
}
