// Stand-in for the wearable link SDK's hash value (com.facebook.wearable.airshield.security.Hash), which no registry serves.
package com.facebook.wearable.airshield.security;

import java.util.Arrays;

/** A digest value: its raw bytes. Two hashes are equal when their bytes are. */
public final class Hash {
    private byte[] raw;

    public Hash(byte[] raw) {
        this.raw = raw == null ? new byte[0] : raw.clone();
    }

    public byte[] toByteArray() {
        return raw.clone();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Hash && Arrays.equals(raw, ((Hash) other).raw);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(raw);
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder("Hash(");
        for (byte b : raw) {
            text.append(Character.forDigit((b >> 4) & 15, 16)).append(Character.forDigit(b & 15, 16));
        }
        return text.append(')').toString();
    }
}
