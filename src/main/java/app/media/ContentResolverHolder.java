package app.media;

import android.content.ContentResolver;

/** Holds the content resolver that the thumbnail tasks read media through. */
public final class ContentResolverHolder {
    public final ContentResolver contentResolver;

    public ContentResolverHolder(ContentResolver contentResolver) {
        this.contentResolver = contentResolver;
    }
}
