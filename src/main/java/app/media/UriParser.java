package app.media;

import android.net.Uri;

/** Uris from their text. */
public final class UriParser {
    private UriParser() {
    }

    public static Uri parse(String text) {
        return Uri.parse(text);
    }
}
