// Stand-in for the camera core world tracker's device configuration; a plain stand-in.
package com.facebook.cameracore.mediapipeline.dataproviders.worldtracker.interfaces;

import android.os.Parcel;

/** Rebuilt from a parcel by the app's parcel creator; the app reads none of its fields. */
public class DeviceConfig {
    public DeviceConfig(Parcel in) {
    }
}
