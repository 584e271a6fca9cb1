// Stand-in for the Snap Kit SDK's metrics sample rate, as its server answers it (not served): the rate, or null.
package com.snap.kit.sdk.model;

public class MetricSampleRate {
    public Double rate;
}
