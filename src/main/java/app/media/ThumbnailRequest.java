package app.media;

import android.net.Uri;

/** A request for a thumbnail of the media at a uri. */
public class ThumbnailRequest {
    public final Uri sourceUri;

    public ThumbnailRequest(Uri sourceUri) {
        this.sourceUri = sourceUri;
    }
}
