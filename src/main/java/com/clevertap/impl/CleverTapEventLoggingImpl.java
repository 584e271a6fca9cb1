package com.clevertap.impl;

/**
 * The app's event logging through CleverTap; {@link #g} is its shared instance, handed to the
 * definitions that log.
 */
public final class CleverTapEventLoggingImpl {
    public static final CleverTapEventLoggingImpl g = new CleverTapEventLoggingImpl();

    private CleverTapEventLoggingImpl() {
    }
}
