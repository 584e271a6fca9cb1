package app.media;

import android.view.View;
import android.view.contentcapture.ContentCaptureSession;

/**
 * A view's content-capture session, kept with the view it belongs to.
 */
public final class ContentCaptureSessionCompat {
    public final ContentCaptureSession session;
    public final View view;

    public ContentCaptureSessionCompat(ContentCaptureSession session, View view) {
        this.session = session;
        this.view = view;
    }

    /** The view's session, wrapped. */
    public static ContentCaptureSessionCompat A00(View view, ContentCaptureSession session) {
        return new ContentCaptureSessionCompat(session, view);
    }
}
