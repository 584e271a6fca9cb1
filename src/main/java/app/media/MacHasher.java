package app.media;

import org.bouncycastle.crypto.macs.HMac;

/** The HMAC of a hasher, as PBKDF2 runs it; macSize is the length of its output in bytes. */
public final class MacHasher extends HMac {
    public final int macSize;

    public MacHasher(Hasher hasher) {
        super(hasher);
        this.macSize = getMacSize();
    }
}
