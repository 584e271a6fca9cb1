// Stand-in for Facebook's cross-platform analytics library (not served): the holder that hands an app's adapter to the library.
package com.facebook.xanalytics;

public class XAnalyticsAdapterHolder {
    public final XAnalyticsAdapter adapter;

    public XAnalyticsAdapterHolder(XAnalyticsAdapter adapter) {
        this.adapter = adapter;
    }
}
