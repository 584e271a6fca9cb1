package app.media;

import com.facebook.wearable.applinks.AppLinkDevicePeakPowerState;

/** A linked device's state: the app-links SDK's AppLinkDevicePeakPowerState of ordinal 2. */
public final class PeakPowerStateOrdinal2 extends LinkedDeviceState {
    public static final PeakPowerStateOrdinal2 INSTANCE = new PeakPowerStateOrdinal2();

    private PeakPowerStateOrdinal2() {
        super(AppLinkDevicePeakPowerState.PEAK_POWER_STATE_2);
    }
}
