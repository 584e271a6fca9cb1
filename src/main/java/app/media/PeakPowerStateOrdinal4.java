package app.media;

import com.facebook.wearable.applinks.AppLinkDevicePeakPowerState;

/** A linked device's state: the app-links SDK's AppLinkDevicePeakPowerState of ordinal 4. */
public final class PeakPowerStateOrdinal4 extends LinkedDeviceState {
    public static final PeakPowerStateOrdinal4 INSTANCE = new PeakPowerStateOrdinal4();

    private PeakPowerStateOrdinal4() {
        super(AppLinkDevicePeakPowerState.PEAK_POWER_STATE_4);
    }
}
