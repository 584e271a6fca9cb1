package app.media;

import com.facebook.wearable.applinks.AppLinkDeviceConnectionStatus;

/** A linked device's state: the app-links SDK's AppLinkDeviceConnectionStatus of ordinal 2. */
public final class ConnectionStateOrdinal2 extends LinkedDeviceState {
    public static final ConnectionStateOrdinal2 INSTANCE = new ConnectionStateOrdinal2();

    private ConnectionStateOrdinal2() {
        super(AppLinkDeviceConnectionStatus.CONNECTED);
    }
}
