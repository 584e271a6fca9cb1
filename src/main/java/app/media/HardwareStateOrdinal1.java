package app.media;

import com.facebook.wearable.applinks.AppLinkDeviceHardwareState;

/** A linked device's state: the app-links SDK's AppLinkDeviceHardwareState of ordinal 1. */
public final class HardwareStateOrdinal1 extends LinkedDeviceState {
    public static final HardwareStateOrdinal1 INSTANCE = new HardwareStateOrdinal1();

    private HardwareStateOrdinal1() {
        super(AppLinkDeviceHardwareState.HARDWARE_STATE_1);
    }
}
