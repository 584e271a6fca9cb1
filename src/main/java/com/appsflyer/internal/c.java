package com.appsflyer.internal;

/**
 * Holds the launcher that a screen registered for an activity result, handed to an install
 * manager that starts its flow through it.
 */
public final class c {
    public final Object b;

    public c(Object b) {
        this.b = b;
    }
}
