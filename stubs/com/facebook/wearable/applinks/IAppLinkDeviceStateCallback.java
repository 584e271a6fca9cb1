// Stand-in for the wearable app-links SDK's Binder callback that tells a linked device's state changes (its answers come in through the Binder transactions).
package com.facebook.wearable.applinks;

import android.os.IInterface;

public interface IAppLinkDeviceStateCallback extends IInterface {
}
