// Stand-in for the camera core AR engine services' attribution of an effect, its attributed assets and licences; a plain stand-in.
package com.facebook.cameracore.mediapipeline.arengineservices.interfaces;

import android.os.Parcel;

/** Rebuilt from a parcel by the app's parcel creator; the app reads none of its fields. */
public class EffectAttribution {
    public EffectAttribution(Parcel in) {
    }

    /** One asset that the attribution names. */
    public static class AttributedAsset {
        public AttributedAsset(Parcel in) {
        }
    }

    /** The licence that an attributed asset is used under. */
    public static class License {
        public License(Parcel in) {
        }
    }
}
