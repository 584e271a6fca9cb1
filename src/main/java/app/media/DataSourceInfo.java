package app.media;

import android.net.Uri;

import java.net.URL;

/**
 * Reads what a media file holds (MediaData) from a Uri or a URL. Its readers implement it under
 * one of two names for each (getMetadataFrom... or loadFrom...); the other name calls that one.
 */
public interface DataSourceInfo {
    default MediaData getMetadataFromUri(Uri uri) {
        return loadFromUri(uri);
    }

    default MediaData getMetadataFromUrl(URL url) {
        return loadFromUrl(url);
    }

    default MediaData loadFromUri(Uri uri) {
        return getMetadataFromUri(uri);
    }

    default MediaData loadFromUrl(URL url) {
        return getMetadataFromUrl(url);
    }
}
