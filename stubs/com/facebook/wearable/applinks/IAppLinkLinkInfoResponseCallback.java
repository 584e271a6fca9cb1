// Stand-in for the wearable app-links SDK's Binder callback that answers a link-info request: the info, or an error code and reason.
package com.facebook.wearable.applinks;

import android.os.IInterface;

public interface IAppLinkLinkInfoResponseCallback extends IInterface {
    void onSuccess(AppLinkLinkInfoResponse response);

    void onError(int reasonCode, String reason);
}
