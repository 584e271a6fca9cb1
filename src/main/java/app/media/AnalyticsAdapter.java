package app.media;

import com.facebook.xanalytics.XAnalyticsAdapter;

/** The analytics library's adapter over the app's logger. */
public final class AnalyticsAdapter implements XAnalyticsAdapter {
    public final AnalyticsLogger logger;

    public AnalyticsAdapter(AnalyticsLogger logger) {
        this.logger = logger;
    }
}
