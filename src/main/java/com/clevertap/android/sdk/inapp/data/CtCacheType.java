package com.clevertap.android.sdk.inapp.data;

/** What an in-app message's cached resource is: an image, a GIF, or a plain file. */
public enum CtCacheType {
    IMAGE,
    GIF,
    FILES
}
