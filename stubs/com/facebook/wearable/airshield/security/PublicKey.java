// Stand-in for the wearable link SDK's public key (com.facebook.wearable.airshield.security.PublicKey), which no registry serves.
package com.facebook.wearable.airshield.security;

/** A public key, held as its serialized bytes. */
public final class PublicKey {
    private final byte[] raw;

    public PublicKey(byte[] raw) {
        this.raw = raw == null ? new byte[0] : raw.clone();
    }

    /** The key's bytes, as sent to the peer. */
    public byte[] serialize() {
        return this.raw.clone();
    }
}
