package app.media;

import com.facebook.wearable.applinks.AppLinkDeviceConnectionStatus;

/** A linked device's state: the app-links SDK's AppLinkDeviceConnectionStatus of ordinal 0. */
public final class ConnectionStateOrdinal0 extends LinkedDeviceState {
    public static final ConnectionStateOrdinal0 INSTANCE = new ConnectionStateOrdinal0();

    private ConnectionStateOrdinal0() {
        super(AppLinkDeviceConnectionStatus.DISCONNECTED);
    }
}
