package app.media;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * How a crop flow's host screen is launched: its theme (0 for the manifest's), the factory of its
 * navigator, its presenter and the resources it uses in place of its own (null for none).
 */
public final class LaunchConfig implements Parcelable {
    public final int themeResId;
    public final NavigatorFactory navigatorFactory;
    public final CropPresenter presenter;
    public final ResourceOverride resourceOverride;

    public LaunchConfig(int themeResId, NavigatorFactory navigatorFactory, CropPresenter presenter, ResourceOverride resourceOverride) {
        this.themeResId = themeResId;
        this.navigatorFactory = navigatorFactory;
        this.presenter = presenter;
        this.resourceOverride = resourceOverride;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(themeResId);
        out.writeSerializable(navigatorFactory);
        out.writeSerializable(presenter);
        out.writeSerializable(resourceOverride);
    }

    public static final Creator<LaunchConfig> CREATOR = new Creator<LaunchConfig>() {
        @Override
        public LaunchConfig createFromParcel(Parcel in) {
            return new LaunchConfig(in.readInt(), (NavigatorFactory) in.readSerializable(), (CropPresenter) in.readSerializable(),
                    (ResourceOverride) in.readSerializable());
        }

        @Override
        public LaunchConfig[] newArray(int size) {
            return new LaunchConfig[size];
        }
    };
}
