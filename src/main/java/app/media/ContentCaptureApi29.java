package app.media;

import android.view.View;
import android.view.contentcapture.ContentCaptureSession;

/**
 * The API 29 view calls of content capture.
 */
public final class ContentCaptureApi29 {
    private ContentCaptureApi29() {
    }

    /** The view's content-capture session, or null when it has none. */
    public static ContentCaptureSession A00(View view) {
        return view.getContentCaptureSession();
    }
}
