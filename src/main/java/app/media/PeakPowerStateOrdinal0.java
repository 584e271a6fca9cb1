package app.media;

import com.facebook.wearable.applinks.AppLinkDevicePeakPowerState;

/** A linked device's state: the app-links SDK's AppLinkDevicePeakPowerState of ordinal 0. */
public final class PeakPowerStateOrdinal0 extends LinkedDeviceState {
    public static final PeakPowerStateOrdinal0 INSTANCE = new PeakPowerStateOrdinal0();

    private PeakPowerStateOrdinal0() {
        super(AppLinkDevicePeakPowerState.PEAK_POWER_STATE_0);
    }
}
