// Stand-in for the wearable link SDK's cipher initialization vector (com.facebook.wearable.airshield.security.InitializationVector), which no registry serves.
package com.facebook.wearable.airshield.security;

import java.security.SecureRandom;

/** Twelve random bytes, made anew for each vector. */
public final class InitializationVector {
    private final byte[] raw = new byte[12];

    public InitializationVector() {
        new SecureRandom().nextBytes(this.raw);
    }

    public byte[] toByteArray() {
        return this.raw.clone();
    }
}
