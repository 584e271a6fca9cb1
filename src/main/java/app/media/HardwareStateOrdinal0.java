package app.media;

import com.facebook.wearable.applinks.AppLinkDeviceHardwareState;

/** A linked device's state: the app-links SDK's AppLinkDeviceHardwareState of ordinal 0. */
public final class HardwareStateOrdinal0 extends LinkedDeviceState {
    public static final HardwareStateOrdinal0 INSTANCE = new HardwareStateOrdinal0();

    private HardwareStateOrdinal0() {
        super(AppLinkDeviceHardwareState.HARDWARE_STATE_0);
    }
}
