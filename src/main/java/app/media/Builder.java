package app.media;

import android.net.Uri;

/**
 * What an image source is built from: its URI, where it comes from, how it is decoded and cached, its rotation
 * policy and extras.
 */
public final class Builder {
    public Origin origin;
    public Uri uri;
    public DecodeOptions decoder;
    public Status4 policy;
    public CachePolicy cachePolicy;
    public ImageSourceExtras extras;

    /** Whether the URI names a file on this device. */
    public static boolean isLocalFile(Uri uri) {
        return uri != null && "file".equals(uri.getScheme());
    }
}
