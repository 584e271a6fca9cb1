package io.sentry.android.replay.util;

import android.text.Html;
import android.text.Spanned;

/** The app's outlined HTML call. */
public final class f {
    private f() {
    }

    /** The HTML text as styled text, read the legacy way. */
    public static Spanned d(String html) {
        return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
    }
}
