package app.media;

import com.facebook.wearable.applinks.AppLinkDeviceMountState;

/** A linked device's state: the app-links SDK's AppLinkDeviceMountState of ordinal 1. */
public final class MountStateOrdinal1 extends LinkedDeviceState {
    public static final MountStateOrdinal1 INSTANCE = new MountStateOrdinal1();

    private MountStateOrdinal1() {
        super(AppLinkDeviceMountState.MOUNTED);
    }
}
