package app.media;

import com.facebook.wearable.applinks.AppLinkDeviceConnectionStatus;

/** A linked device's state: the app-links SDK's AppLinkDeviceConnectionStatus of ordinal 3. */
public final class ConnectionStateOrdinal3 extends LinkedDeviceState {
    public static final ConnectionStateOrdinal3 INSTANCE = new ConnectionStateOrdinal3();

    private ConnectionStateOrdinal3() {
        super(AppLinkDeviceConnectionStatus.DISCONNECTING);
    }
}
