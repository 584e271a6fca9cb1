package app.media;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/** A service's reply with a config: its bundle and its config result (either may be null). */
public final class ResultBundleParcel implements Parcelable {
    public final Bundle bundle;
    public final ConfigResult configResult;

    public ResultBundleParcel(Bundle bundle, ConfigResult configResult) {
        this.bundle = bundle;
        this.configResult = configResult;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeBundle(bundle);
        out.writeParcelable(configResult, flags);
    }

    public static final Creator<ResultBundleParcel> CREATOR = new Creator<ResultBundleParcel>() {
        @Override
        public ResultBundleParcel createFromParcel(Parcel in) {
            return new ResultBundleParcel(in.readBundle(ResultBundleParcel.class.getClassLoader()),
                    in.readParcelable(ConfigResult.class.getClassLoader()));
        }

        @Override
        public ResultBundleParcel[] newArray(int size) {
            return new ResultBundleParcel[size];
        }
    };
}
