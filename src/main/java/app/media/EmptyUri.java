package app.media;

import android.net.Uri;

/** The empty URI. */
public final class EmptyUri {
    public static final Uri EMPTY = Uri.EMPTY;

    private EmptyUri() {
    }

    public static boolean isEmpty(Uri uri) {
        return EMPTY.equals(uri);
    }
}
