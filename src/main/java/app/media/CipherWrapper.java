package app.media;

import common.CipherParams;
import common.IvParams;
import common.KeyParam;

import org.bouncycastle.crypto.generators.PKCS12ParametersGenerator;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.crypto.params.ParametersWithIV;

/**
 * The PKCS #12 key derivation (RFC 7292, appendix B.2) over its hasher (cipher), through Bouncy Castle's
 * PKCS12ParametersGenerator: blockSize is the hasher's output size (u) and extra its input block length (v); the key
 * and the IV are derived apart.
 */
public final class CipherWrapper extends CipherEngine {
    public Hasher cipher;
    public int blockSize;
    public int extra;

    @Override
    public CipherParams deriveWithIv(int keySize, int ivSize) {
        ParametersWithIV params = (ParametersWithIV) generator().generateDerivedParameters(keySize, ivSize);
        return new IvParams(new KeyParam(((KeyParameter) params.getParameters()).getKey()), params.getIV());
    }

    @Override
    public byte[] derive(int length) {
        return ((KeyParameter) generator().generateDerivedParameters(length * 8)).getKey();
    }

    private PKCS12ParametersGenerator generator() {
        PKCS12ParametersGenerator generator = new PKCS12ParametersGenerator(this.cipher);
        generator.init(this.key, this.salt, this.iterations);
        return generator;
    }
}
