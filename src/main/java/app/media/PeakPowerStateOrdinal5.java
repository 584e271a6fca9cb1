package app.media;

import com.facebook.wearable.applinks.AppLinkDevicePeakPowerState;

/** A linked device's state: the app-links SDK's AppLinkDevicePeakPowerState of ordinal 5. */
public final class PeakPowerStateOrdinal5 extends LinkedDeviceState {
    public static final PeakPowerStateOrdinal5 INSTANCE = new PeakPowerStateOrdinal5();

    private PeakPowerStateOrdinal5() {
        super(AppLinkDevicePeakPowerState.PEAK_POWER_STATE_5);
    }
}
