// Stand-in for the wearable app-links SDK's enum of a linked device's peak power state, parcelled by ordinal.
package com.facebook.wearable.applinks;

/** The states in ordinal order, as many as the app's state callback maps. */
public enum AppLinkDevicePeakPowerState {
    PEAK_POWER_STATE_0, PEAK_POWER_STATE_1, PEAK_POWER_STATE_2, PEAK_POWER_STATE_3, PEAK_POWER_STATE_4, PEAK_POWER_STATE_5
}
