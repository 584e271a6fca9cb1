package app.media;

import com.facebook.wearable.applinks.AppLinkDeviceMountState;

/** A linked device's state: the app-links SDK's AppLinkDeviceMountState of ordinal 0. */
public final class MountStateOrdinal0 extends LinkedDeviceState {
    public static final MountStateOrdinal0 INSTANCE = new MountStateOrdinal0();

    private MountStateOrdinal0() {
        super(AppLinkDeviceMountState.UNMOUNTED);
    }
}
