// Stand-in for the wearable app-links SDK's device identity response: the device's service UUID and public key as bytes, read from a Parcel in field order.
package com.facebook.wearable.applinks;

import android.os.Parcel;
import android.os.Parcelable;

public class AppLinkDeviceIdentityResponse implements Parcelable {
    public byte[] serviceUUID;
    public byte[] devicePublicKey;

    public static final Parcelable.Creator<AppLinkDeviceIdentityResponse> CREATOR = new Parcelable.Creator<AppLinkDeviceIdentityResponse>() {
        @Override
        public AppLinkDeviceIdentityResponse createFromParcel(Parcel in) {
            AppLinkDeviceIdentityResponse response = new AppLinkDeviceIdentityResponse();
            response.serviceUUID = in.createByteArray();
            response.devicePublicKey = in.createByteArray();
            return response;
        }

        @Override
        public AppLinkDeviceIdentityResponse[] newArray(int size) {
            return new AppLinkDeviceIdentityResponse[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeByteArray(serviceUUID);
        out.writeByteArray(devicePublicKey);
    }
}
