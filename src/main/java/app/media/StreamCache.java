package app.media;

import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

/**
 * A cache of media content by uri: opens a fresh stream over what it holds for the uri, or null
 * when it holds nothing for it.
 */
public interface StreamCache {
    InputStream openStream(Uri uri) throws IOException;
}
