// Stand-in for the ironSource SDK's native ad load callback (an ad service); a plain type.
package com.ironsource.mediationsdk.ads.nativead.interfaces;

public interface NativeAdSmashListener {
}
