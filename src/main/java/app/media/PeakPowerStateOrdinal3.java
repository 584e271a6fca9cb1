package app.media;

import com.facebook.wearable.applinks.AppLinkDevicePeakPowerState;

/** A linked device's state: the app-links SDK's AppLinkDevicePeakPowerState of ordinal 3. */
public final class PeakPowerStateOrdinal3 extends LinkedDeviceState {
    public static final PeakPowerStateOrdinal3 INSTANCE = new PeakPowerStateOrdinal3();

    private PeakPowerStateOrdinal3() {
        super(AppLinkDevicePeakPowerState.PEAK_POWER_STATE_3);
    }
}
