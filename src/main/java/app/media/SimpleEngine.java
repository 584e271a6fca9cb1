package app.media;

import org.bouncycastle.crypto.generators.PKCS5S1ParametersGenerator;
import org.bouncycastle.crypto.params.KeyParameter;

/**
 * PBKDF1 (PKCS #5 v1.5): the hasher's digest of the password and salt, digested again for each further iteration;
 * the key (and IV) are cut from that one digest, which must be long enough.
 */
public final class SimpleEngine extends CipherEngine {
    public Hasher hasher;

    @Override
    public byte[] derive(int length) {
        int size = this.hasher.getDigestSize();
        if (length > size) {
            throw SharedHelpers.invalidArgument("PBKDF1 can derive at most " + size + " bytes with " + this.hasher.describe());
        }
        PKCS5S1ParametersGenerator generator = new PKCS5S1ParametersGenerator(this.hasher);
        generator.init(this.key, this.salt, this.iterations);
        return ((KeyParameter) generator.generateDerivedParameters(length * 8)).getKey();
    }
}
