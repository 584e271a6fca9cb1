// Stand-in for the wearable app-links SDK's link address: an address of the device and its type, read from a Parcel in field order.
package com.facebook.wearable.applinks;

import android.os.Parcel;
import android.os.Parcelable;

public class AppLinkLinkAddress implements Parcelable {
    public String address;
    public int addressType;

    public static final Parcelable.Creator<AppLinkLinkAddress> CREATOR = new Parcelable.Creator<AppLinkLinkAddress>() {
        @Override
        public AppLinkLinkAddress createFromParcel(Parcel in) {
            AppLinkLinkAddress linkAddress = new AppLinkLinkAddress();
            linkAddress.address = in.readString();
            linkAddress.addressType = in.readInt();
            return linkAddress;
        }

        @Override
        public AppLinkLinkAddress[] newArray(int size) {
            return new AppLinkLinkAddress[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(address);
        out.writeInt(addressType);
    }
}
