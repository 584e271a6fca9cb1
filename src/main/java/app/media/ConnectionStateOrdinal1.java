package app.media;

import com.facebook.wearable.applinks.AppLinkDeviceConnectionStatus;

/** A linked device's state: the app-links SDK's AppLinkDeviceConnectionStatus of ordinal 1. */
public final class ConnectionStateOrdinal1 extends LinkedDeviceState {
    public static final ConnectionStateOrdinal1 INSTANCE = new ConnectionStateOrdinal1();

    private ConnectionStateOrdinal1() {
        super(AppLinkDeviceConnectionStatus.CONNECTING);
    }
}
