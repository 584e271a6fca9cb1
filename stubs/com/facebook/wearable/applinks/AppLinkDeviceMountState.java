// Stand-in for the wearable app-links SDK's enum of whether a linked device is worn, parcelled by ordinal.
package com.facebook.wearable.applinks;

/** The states in ordinal order, as many as the app's state callback maps. */
public enum AppLinkDeviceMountState {
    UNMOUNTED, MOUNTED
}
