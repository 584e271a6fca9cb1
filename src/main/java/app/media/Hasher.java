package app.media;

import org.bouncycastle.crypto.Digest;

/** A message digest that a password-based key is derived with. */
public interface Hasher extends Digest {
    /** The digest's name. */
    String describe();

    /** The size of the digest's output, in bytes. */
    int getBlockSize();
}
