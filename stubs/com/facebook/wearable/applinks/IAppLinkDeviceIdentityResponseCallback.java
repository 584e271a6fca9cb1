// Stand-in for the wearable app-links SDK's Binder callback that answers a device identity request (its answers come in through the Binder transactions).
package com.facebook.wearable.applinks;

import android.os.IInterface;

public interface IAppLinkDeviceIdentityResponseCallback extends IInterface {
}
