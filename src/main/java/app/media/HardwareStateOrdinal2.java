package app.media;

import com.facebook.wearable.applinks.AppLinkDeviceHardwareState;

/** A linked device's state: the app-links SDK's AppLinkDeviceHardwareState of ordinal 2. */
public final class HardwareStateOrdinal2 extends LinkedDeviceState {
    public static final HardwareStateOrdinal2 INSTANCE = new HardwareStateOrdinal2();

    private HardwareStateOrdinal2() {
        super(AppLinkDeviceHardwareState.HARDWARE_STATE_2);
    }
}
