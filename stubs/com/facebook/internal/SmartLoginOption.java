// Stand-in for the Facebook SDK's smart login options, one of which an app's fetched settings may turn on.
package com.facebook.internal;

public enum SmartLoginOption {
    Enabled
}
