package app.media;

import org.bouncycastle.crypto.generators.OpenSSLPBEParametersGenerator;
import org.bouncycastle.crypto.params.KeyParameter;

/**
 * The engine of the remaining scheme, OpenSSL's key derivation (EVP_BytesToKey with MD5, one round whatever the
 * iteration count), through Bouncy Castle's OpenSSLPBEParametersGenerator; its key and IV are cut from one output.
 */
public final class NullEngine extends CipherEngine {
    @Override
    public byte[] derive(int length) {
        OpenSSLPBEParametersGenerator generator = new OpenSSLPBEParametersGenerator();
        generator.init(this.key, this.salt);
        return ((KeyParameter) generator.generateDerivedParameters(length * 8)).getKey();
    }
}
