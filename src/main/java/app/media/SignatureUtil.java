/*
 * Derives algorithm names for signatures and keys and copies non-default key parameters into a
 * Signature. getAlgorithmName rewrites hyphenated names. getProviderName tries element-specific
 * names first, then the algorithmNames table, then property lookups on installed Security
 * providers. appendFormatted writes bytes in rows of 20. setSignatureParameters initialises
 * AlgorithmParameters from the element and sets a PSS spec where one applies. The static
 * initializer fills algorithmNames before any lookup.
 */
package app.media;

import java.io.IOException;
import java.security.AlgorithmParameters;
import java.security.GeneralSecurityException;
import java.security.Provider;
import java.security.Security;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.PSSParameterSpec;
import java.util.Map;
import java.util.Properties;

public abstract class SignatureUtil {
    private static short[] encoded = {142, 175, 249, 254, 254, 250, 242, 1581, 1548, 1628, 1628, 1616, 5157, 5182, 5175, 5191, 5121, 5151, 5122, 5150, 5170, 5157, 5175, -2279, -2302, -2293, -2183, -8375, -8361, -8374, -8362, -8340, -8339, -8321, -8353, -8368, -8358, -8333, -8327, -8328, -8433, -1471, -1441, -1470, -1442, -1421, -1419, -1422, -1435, -1417, -4971, -4987, -9536, -9491, -9498, -9553, -9536, -9491, -9496, -9504, -9486, -9553, -9518, -9496, -9498, -9489, -9504, -9483, -9484, -9485, -9500, -9553, -7175, -7212, -7201, -7274, -7175, -7212, -7215, -7207, -7221, -7274, -7189, -7215, -7201, -7210, -7207, -7220, -7219, -7222, -7203, -7274, -7177, -7183, -7172, -7274, -3925, -3962, -3955, -3900, -3925, -3962, -3965, -3957, -3943, -3900, -3911, -3965, -3955, -3964, -3957, -3938, -3937, -3944, -3953, -3900, -10201, -10230, -10239, -10168, -10201, -10230, -10225, -10233, -10219, -10168, -10187, -10225, -10239, -10232, -10233, -10222, -10221, -10220, -10237, -10168, -10199, -10193, -10206, -10168, -7225, -7225, -7225, -7225, -7225, -7225, -7225, -7225, -7225, -7225, -7225, -7225, -7244, -7282, -7296, -7287, -7290, -7277, -7278, -7275, -7294, -7203, -7225, -6161, -6161, -6161, -6161, -6161, -6161, -6161, -6161, -6161, -6161, -6161, -6161, -6161, -6161, -6161, -6161, -6161, -6161, -6161, -6161, -6161, -6161, -6161, -543, -533, -534, -611, -4586, -4565, -4560, -4554, -4573, -4569, -4550, -4548, -4547, -4493, -4554, -4565, -4569, -4575, -4558, -4560, -4569, -4550, -4547, -4556, -4493, -4573, -4558, -4575, -4558, -4546, -4554, -4569, -4554, -4575, -4576, -4503, -4493, -9234, -9240, -9246, -9249, -9276, -9278, -9257, -9261, -9266, -9272, -9271, -9337, -9277, -9278, -9276, -9272, -9277, -9266, -9271, -9280, -9337, -9257, -9274, -9259, -9274, -9270, -9278, -9261, -9278, -9259, -9260, -9315, -9337};
    /**
     * Four entries: two StandardAlgorithms ids with their own names, and two further ids that
     * share one decoded name.
     */
    public static final Map algorithmNames = CollectionFactory.newMap();
    /**
     * Reference parameters: an element identical to it or equivalent to it gets no
     * element-specific naming or parameter setup.
     */
    public static final ProviderHolder defaultProvider;

    static {
        AlgorithmId algorithmId = StandardAlgorithms.ALGORITHM_ONE;
        algorithmNames.put(algorithmId, decode(0, 7, 203));
        algorithmNames.put(StandardAlgorithms.ALGORITHM_TWO, decode(7, 12, 1640));
        String sharedName = decode(12, 23, 5238);
        algorithmNames.put(AlgorithmFamily.FAMILY_FIVE, sharedName);
        algorithmNames.put(KnownAlgorithms.ALGORITHM_G, sharedName);
        defaultProvider = ProviderDefaults.INSTANCE;
    }

    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) ((encoded[start + index] ^ key) & 65535);
        }
        return new String(chars);
    }

    /**
     * Starts from the ErrorCodeMap entry, or from the id's own name, and finds the first '-' (char
     * 45). A name with no hyphen, a leading hyphen, or the decoded prefix is returned unchanged.
     * Otherwise the part before the hyphen is joined with a suffix built from the index and the
     * name.
     */
    public static String getAlgorithmName(AlgorithmId algorithmId) {
        String name = JsonFactory.getValue(algorithmId, ErrorCodeMap.CODES);
        if (name == null) {
            name = algorithmId.name;
        }
        int indexOf = name.indexOf(45);
        return (indexOf <= 0 || name.startsWith(decode(23, 27, -2230))) ? name : SharedHelpers.finish(ExceptionFactory2.suffix(indexOf, name), SharedHelpers.newBuilder().append(ByteArrayUtil.prefix(name, indexOf)));
    }

    /**
     * Element-specific naming applies only to a non-null element that differs from
     * defaultProvider. MODE_I or ALGORITHM_Y then builds the name from the element's own
     * algorithm.
     */
    public static String getProviderName(KeyInfo keyInfo) {
        Element2 element = keyInfo.element;
        if (element != null && defaultProvider != element && !defaultProvider.isEquivalent(element.getParameters())) {
            KeyPolicy keyPolicy = keyInfo.policyAlgorithm;
            if (keyPolicy.hasMode(CipherMode.MODE_I)) {
                return SharedHelpers.finish(decode(27, 41, -8386), SharedHelpers.newBuilder().append(getAlgorithmName(KeyParts.of(element).algorithmInfo.algorithm)));
            }
            if (keyPolicy.hasMode(KnownAlgorithms.ALGORITHM_Y)) {
                return SharedHelpers.finish(decode(41, 50, -1482), SharedHelpers.newBuilder().append(getAlgorithmName((AlgorithmId) ModelBundle.getAlgorithm(ModelBundle.fromElement(element)))));
            }
        }
        AlgorithmId algorithmId = keyInfo.policyAlgorithm;
        // The fallbacks run in order: algorithmNames, then two property keys on one named
        // provider, then the same kind of lookup on every other provider in
        // Security.getProviders() order, and finally the id's own name.
        String name = JsonFactory.getValue(algorithmId, algorithmNames);
        if (name == null) {
            Properties provider = Security.getProvider(decode(50, 52, -4922));
            if (provider != null) {
                name = provider.getProperty(SharedHelpers.keyWith(algorithmId, decode(52, 72, -9599), SharedHelpers.newBuilder()));
                if (name != null) {
                    return name;
                }
                String property = provider.getProperty(SharedHelpers.keyWith(algorithmId, decode(72, 96, -7240), SharedHelpers.newBuilder()));
                if (property != null) {
                    return property;
                }
            }
            Provider[] providers = Security.getProviders();
            for (int i = 0; i != providers.length; i++) {
                Properties properties = providers[i];
                // Skips the provider already queried above; if that lookup returned null, no
                // provider is skipped.
                if (provider != properties) {
                    name = properties.getProperty(SharedHelpers.keyWith(algorithmId, decode(96, 116, -3862), SharedHelpers.newBuilder()));
                    if (name != null) {
                        return name;
                    }
                    String property = properties.getProperty(SharedHelpers.keyWith(algorithmId, decode(116, 140, -10138), SharedHelpers.newBuilder()));
                    if (property != null) {
                        return property;
                    }
                }
            }
            return algorithmId.name;
        }
        return name;
    }

    /**
     * Writes a prefix, then the bytes in rows of at most 20, each run through
     * Base64Utils.encodeBase64 and then ByteUtils.toHex and ended with lineSeparator. Lengths up
     * to 20 give one row. For 45 bytes the rows cover 0-19, 20-39 and 40-44, because the last row
     * takes length minus i bytes once i is no longer below length minus 20.
     */
    public static void appendFormatted(String lineSeparator, StringBuffer buffer, byte[] bytes) {
        int length = bytes.length;
        buffer.append(decode(140, 163, -7193));
        if (length > 20) {
            buffer.append(ByteUtils.toHex(Base64Utils.encodeBase64(bytes, 0, 20)));
            buffer.append(lineSeparator);
            int i = 20;
            do {
                int limit = length - 20;
                buffer.append(decode(163, 186, -6193));
                buffer.append(ByteUtils.toHex(i < limit ? Base64Utils.encodeBase64(bytes, i, 20) : Base64Utils.encodeBase64(bytes, i, length - i)));
                buffer.append(lineSeparator);
                i += 20;
            } while (i < length);
            return;
        }
        buffer.append(ByteUtils.toHex(Base64Utils.encodeBase64(bytes, 0, length)));
        buffer.append(lineSeparator);
    }

    /**
     * Only a non-null element that differs from defaultProvider is applied. For algorithm names
     * ending in the decoded suffix, the PSS spec is also set on the signature. IOException and
     * GeneralSecurityException from these steps become SignatureException.
     */
    public static void setSignatureParameters(Signature signature, Element2 element) {
        try {
            if (element != null && defaultProvider != element && !defaultProvider.isEquivalent(element.getParameters())) {
                AlgorithmParameters algorithmParameters = AlgorithmParameters.getInstance(signature.getAlgorithm(), signature.getProvider());
                try {
                    algorithmParameters.init(((ParamsHolder2) element.getParameters()).toParams());
                    if (signature.getAlgorithm().endsWith(decode(186, 190, -596))) {
                        try {
                            signature.setParameter(algorithmParameters.getParameterSpec(PSSParameterSpec.class));
                        } catch (GeneralSecurityException e) {
                            throw new SignatureException(ErrorFormatter.format(decode(190, 223, -4525), SharedHelpers.newBuilder(), e));
                        }
                    }
                } catch (IOException e) {
                    throw new SignatureException(ErrorFormatter.format(decode(223, 256, -9305), SharedHelpers.newBuilder(), e));
                }
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown as it is.
        throw (T) thrown;
    }
}
