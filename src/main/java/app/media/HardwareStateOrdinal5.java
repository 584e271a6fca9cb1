package app.media;

import com.facebook.wearable.applinks.AppLinkDeviceHardwareState;

/** A linked device's state: the app-links SDK's AppLinkDeviceHardwareState of ordinal 5. */
public final class HardwareStateOrdinal5 extends LinkedDeviceState {
    public static final HardwareStateOrdinal5 INSTANCE = new HardwareStateOrdinal5();

    private HardwareStateOrdinal5() {
        super(AppLinkDeviceHardwareState.HARDWARE_STATE_5);
    }
}
