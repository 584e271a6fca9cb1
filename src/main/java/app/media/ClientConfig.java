package app.media;

import android.os.Parcel;
import android.os.Parcelable;

/** The config that a service hands its clients, by version: a newer one replaces an older. */
public final class ClientConfig implements Parcelable {
    public final int version;

    public ClientConfig(int version) {
        this.version = version;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(version);
    }

    public static final Creator<ClientConfig> CREATOR = new Creator<ClientConfig>() {
        @Override
        public ClientConfig createFromParcel(Parcel in) {
            return new ClientConfig(in.readInt());
        }

        @Override
        public ClientConfig[] newArray(int size) {
            return new ClientConfig[size];
        }
    };
}
