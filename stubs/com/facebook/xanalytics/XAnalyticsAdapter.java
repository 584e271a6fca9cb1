// Stand-in for Facebook's cross-platform analytics library (not served): the adapter through which it hands events to the app's logger.
package com.facebook.xanalytics;

public interface XAnalyticsAdapter {
}
