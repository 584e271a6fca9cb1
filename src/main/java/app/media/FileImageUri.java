package app.media;

import android.net.Uri;

/** An image read from a URI. */
public final class FileImageUri extends ImageUri {
    public final Uri uri;

    public FileImageUri(Uri uri) {
        this.uri = uri;
    }
}
