package app.media;

import com.facebook.wearable.applinks.AppLinkDeviceHardwareState;

/** A linked device's state: the app-links SDK's AppLinkDeviceHardwareState of ordinal 3. */
public final class HardwareStateOrdinal3 extends LinkedDeviceState {
    public static final HardwareStateOrdinal3 INSTANCE = new HardwareStateOrdinal3();

    private HardwareStateOrdinal3() {
        super(AppLinkDeviceHardwareState.HARDWARE_STATE_3);
    }
}
