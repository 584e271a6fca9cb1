package app.media;

import android.os.Parcel;
import android.os.Parcelable;

/** The config part of a service's reply: its client config, or null. */
public final class ConfigResult implements Parcelable {
    public final ClientConfig clientConfig;

    public ConfigResult(ClientConfig clientConfig) {
        this.clientConfig = clientConfig;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeParcelable(clientConfig, flags);
    }

    public static final Creator<ConfigResult> CREATOR = new Creator<ConfigResult>() {
        @Override
        public ConfigResult createFromParcel(Parcel in) {
            return new ConfigResult(in.readParcelable(ClientConfig.class.getClassLoader()));
        }

        @Override
        public ConfigResult[] newArray(int size) {
            return new ConfigResult[size];
        }
    };
}
