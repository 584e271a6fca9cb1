package app.media;

import org.bouncycastle.crypto.ExtendedDigest;

/** A digest that also gives the length of the blocks it takes its input in, as a key derivation pads to it. */
public interface KeyedCipher extends Hasher, ExtendedDigest {
    /** The length of the digest's input blocks, in bytes. */
    int getExtra();
}
