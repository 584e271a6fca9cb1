// Stand-in for the wearable app-links SDK's link-info response: the device's details as bytes and its addresses, read from a Parcel in field order.
package com.facebook.wearable.applinks;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class AppLinkLinkInfoResponse implements Parcelable {
    public byte[] macAddress;
    public byte[] firmwareVersion;
    public byte[] deviceSerial;
    public byte[] deviceImageAssetURI;
    public byte[] deviceModelName;
    public byte[] buildFlavor;
    public byte[] deviceName;
    public byte[] hardwareType;
    public List<AppLinkLinkAddress> addressList;

    public static final Parcelable.Creator<AppLinkLinkInfoResponse> CREATOR = new Parcelable.Creator<AppLinkLinkInfoResponse>() {
        @Override
        public AppLinkLinkInfoResponse createFromParcel(Parcel in) {
            AppLinkLinkInfoResponse response = new AppLinkLinkInfoResponse();
            response.macAddress = in.createByteArray();
            response.firmwareVersion = in.createByteArray();
            response.deviceSerial = in.createByteArray();
            response.deviceImageAssetURI = in.createByteArray();
            response.deviceModelName = in.createByteArray();
            response.buildFlavor = in.createByteArray();
            response.deviceName = in.createByteArray();
            response.hardwareType = in.createByteArray();
            response.addressList = in.createTypedArrayList(AppLinkLinkAddress.CREATOR);
            return response;
        }

        @Override
        public AppLinkLinkInfoResponse[] newArray(int size) {
            return new AppLinkLinkInfoResponse[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeByteArray(macAddress);
        out.writeByteArray(firmwareVersion);
        out.writeByteArray(deviceSerial);
        out.writeByteArray(deviceImageAssetURI);
        out.writeByteArray(deviceModelName);
        out.writeByteArray(buildFlavor);
        out.writeByteArray(deviceName);
        out.writeByteArray(hardwareType);
        out.writeTypedList(addressList);
    }
}
