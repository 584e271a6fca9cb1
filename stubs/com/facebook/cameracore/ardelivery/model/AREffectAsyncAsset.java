// Stand-in for the camera core AR delivery library's asset that an AR effect loads later; a plain stand-in.
package com.facebook.cameracore.ardelivery.model;

import android.os.Parcel;

/** Rebuilt from a parcel by the app's parcel creator; the app reads none of its fields. */
public class AREffectAsyncAsset {
    public AREffectAsyncAsset(Parcel in) {
    }
}
