package app.media;

import com.facebook.wearable.applinks.AppLinkDevicePeakPowerState;

/** A linked device's state: the app-links SDK's AppLinkDevicePeakPowerState of ordinal 1. */
public final class PeakPowerStateOrdinal1 extends LinkedDeviceState {
    public static final PeakPowerStateOrdinal1 INSTANCE = new PeakPowerStateOrdinal1();

    private PeakPowerStateOrdinal1() {
        super(AppLinkDevicePeakPowerState.PEAK_POWER_STATE_1);
    }
}
