package app.media;

import com.facebook.wearable.applinks.AppLinkDeviceHardwareState;

/** A linked device's state: the app-links SDK's AppLinkDeviceHardwareState of ordinal 4. */
public final class HardwareStateOrdinal4 extends LinkedDeviceState {
    public static final HardwareStateOrdinal4 INSTANCE = new HardwareStateOrdinal4();

    private HardwareStateOrdinal4() {
        super(AppLinkDeviceHardwareState.HARDWARE_STATE_4);
    }
}
