// Stand-in for the camera core AR delivery library's capability with its lowest model version; a plain stand-in.
package com.facebook.cameracore.ardelivery.model;

import android.os.Parcel;

/** Rebuilt from a parcel by the app's parcel creator; the app reads none of its fields. */
public class ARCapabilityMinVersionModeling {
    public ARCapabilityMinVersionModeling(Parcel in) {
    }
}
