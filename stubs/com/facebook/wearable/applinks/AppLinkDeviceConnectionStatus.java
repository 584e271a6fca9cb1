// Stand-in for the wearable app-links SDK's enum of a linked device's connection status, parcelled by ordinal.
package com.facebook.wearable.applinks;

/** The states in ordinal order, as many as the app's state callback maps. */
public enum AppLinkDeviceConnectionStatus {
    DISCONNECTED, CONNECTING, CONNECTED, DISCONNECTING
}
