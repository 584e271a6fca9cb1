package com.clevertap.android.sdk.bitmap;

import com.clevertap.android.sdk.network.DownloadedBitmap;

import garteto.image2.BitmapDownloader;
import garteto.image2.BitmapStreamReader;
import garteto.image2.Describable;
import garteto.image2.DownloadRequest;
import garteto.image2.ImageFetcher;

/**
 * Downloads the bitmaps of notifications and in-app messages: each operation reads the body its
 * own way, and a missing bitmap falls back to the app's logo when the request asks for it.
 */
public final class HttpBitmapLoader {
    private HttpBitmapLoader() {
    }

    public enum HttpBitmapOperation {
        /** A notification's image: decoded. */
        DOWNLOAD_ANY_BITMAP,
        /** An in-app message's image or GIF: decoded, its bytes kept. */
        DOWNLOAD_INAPP_BITMAP,
        /** An in-app message's file: its bytes only. */
        DOWNLOAD_BYTES
    }

    public static DownloadedBitmap a(HttpBitmapOperation operation, DownloadRequest request) {
        BitmapStreamReader reader;
        switch (operation) {
            case DOWNLOAD_INAPP_BITMAP:
                reader = new BitmapStreamReader(true, true);
                break;
            case DOWNLOAD_BYTES:
                reader = new BitmapStreamReader(false, true);
                break;
            default:
                reader = new BitmapStreamReader(true, false);
        }
        return new ImageFetcher(new BitmapDownloader(new Describable(reader, new kotlin.Pair<>(false, 0)))).fetchBitmap(request);
    }
}
