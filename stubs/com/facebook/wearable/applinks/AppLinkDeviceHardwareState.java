// Stand-in for the wearable app-links SDK's enum of a linked device's hardware state, parcelled by ordinal.
package com.facebook.wearable.applinks;

/** The states in ordinal order, as many as the app's state callback maps. */
public enum AppLinkDeviceHardwareState {
    HARDWARE_STATE_0, HARDWARE_STATE_1, HARDWARE_STATE_2, HARDWARE_STATE_3, HARDWARE_STATE_4, HARDWARE_STATE_5
}
