package com.facebook.internal;

/**
 * A provider of a value, made when it is asked for.
 */
public interface v {
    Object get();
}
