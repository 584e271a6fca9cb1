package com.clevertap.android.sdk.network;

import android.graphics.Bitmap;

/**
 * The result of a bitmap download for a notification or an in-app message: the bitmap (a), how the download
 * went (b), how long it took in milliseconds (c, -1 when nothing was downloaded) and the downloaded bytes (d).
 */
public final class DownloadedBitmap {
    public final Bitmap a;
    public final Status b;
    public final long c;
    public final byte[] d;

    public DownloadedBitmap(Bitmap bitmap, Status status, long downloadTimeMillis, byte[] bytes) {
        this.a = bitmap;
        this.b = status;
        this.c = downloadTimeMillis;
        this.d = bytes;
    }

    /** How a bitmap download went. */
    public enum Status {
        SUCCESS,
        NO_IMAGE,
        NO_NETWORK,
        DOWNLOAD_FAILED,
        SIZE_LIMIT_EXCEEDED
    }
}
