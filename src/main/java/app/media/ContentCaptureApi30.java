package app.media;

import android.view.View;

/**
 * The API 30 view calls of content capture.
 */
public final class ContentCaptureApi30 {
    private ContentCaptureApi30() {
    }

    /** Marks the view as important for content capture. */
    public static void A00(View view) {
        view.setImportantForContentCapture(View.IMPORTANT_FOR_CONTENT_CAPTURE_YES);
    }
}
