package app.media;

import android.content.ContentResolver;
import android.net.Uri;

import java.io.FileNotFoundException;
import java.io.InputStream;

/**
 * Opens what a content or file Uri points at, through the system's content resolver.
 */
public final class UriResolver {
    public final ContentResolver resolver;

    public UriResolver(ContentResolver resolver) {
        this.resolver = resolver;
    }

    /** The stream of what the Uri points at, or null when the provider has none. */
    public InputStream openInputStream(Uri uri) throws FileNotFoundException {
        return resolver.openInputStream(uri);
    }
}
