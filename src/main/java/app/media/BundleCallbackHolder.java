package app.media;

import android.os.Bundle;
import android.os.IBinder;

/**
 * A service client waiting for its service's reply: the reply that came with a config, whether it takes the
 * service's client config, and what it does with the reply's bundle, binder and result code.
 */
public abstract class BundleCallbackHolder {
    public ResultBundleParcel pendingResult;

    /** Whether a reply's client config is kept for the app; a client that wants it says so. */
    public boolean needsConfig() {
        return false;
    }

    public abstract void dispatch(Bundle bundle, IBinder binder, int resultCode, int requestId);
}
