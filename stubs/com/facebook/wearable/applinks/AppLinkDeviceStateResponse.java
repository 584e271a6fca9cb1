// Stand-in for the wearable app-links SDK's device state response: the device's service UUID as bytes and the one state that changed (the others null), read from a Parcel in field order, each state by ordinal (-1 for none).
package com.facebook.wearable.applinks;

import android.os.Parcel;
import android.os.Parcelable;

public class AppLinkDeviceStateResponse {
    public byte[] serviceUUID;
    public AppLinkDeviceHardwareState deviceHardwareState;
    public AppLinkDevicePeakPowerState devicePeakPowerState;
    public AppLinkDeviceMountState deviceMountState;
    public AppLinkDeviceConnectionStatus deviceConnectionStatus;

    public static final Parcelable.Creator<AppLinkDeviceStateResponse> CREATOR = new Parcelable.Creator<AppLinkDeviceStateResponse>() {
        @Override
        public AppLinkDeviceStateResponse createFromParcel(Parcel in) {
            AppLinkDeviceStateResponse response = new AppLinkDeviceStateResponse();
            response.serviceUUID = in.createByteArray();
            int hardware = in.readInt();
            response.deviceHardwareState = hardware < 0 ? null : AppLinkDeviceHardwareState.values()[hardware];
            int peakPower = in.readInt();
            response.devicePeakPowerState = peakPower < 0 ? null : AppLinkDevicePeakPowerState.values()[peakPower];
            int mount = in.readInt();
            response.deviceMountState = mount < 0 ? null : AppLinkDeviceMountState.values()[mount];
            int connection = in.readInt();
            response.deviceConnectionStatus = connection < 0 ? null : AppLinkDeviceConnectionStatus.values()[connection];
            return response;
        }

        @Override
        public AppLinkDeviceStateResponse[] newArray(int size) {
            return new AppLinkDeviceStateResponse[size];
        }
    };
}
