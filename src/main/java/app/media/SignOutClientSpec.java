/*
 * Holds the static Api for a sign-out client. Its ClientVariantX builder makes createClient cast
 * the settings argument to BundleWrapper and build a ClientImplJ.
 */
package app.media;

public class SignOutClientSpec extends ApiClientHolder {
    private static short[] encodedStrings = {11746, 11712, 11712, 11724, 11734, 11725, 11735, 11767, 11729, 11714, 11725, 11728, 11717, 11718, 11729, 11661, 11746, 11744, 11744, 11756, 11766, 11757, 11767, 11772, 11767, 11761, 11746, 11757, 11760, 11749, 11750, 11761, 11772, 11746, 11763, 11754 };
    protected SignOutClientSpec() {
        // Passes null for every holder argument.
        super(null, null, null, null);
    }
    public static final ClientKey clientKey= new ClientKey(0);
    public static final ClientBuilder
            clientBuilder= new ClientVariantX(0);
    /**
     * encodedStrings, clientKey and clientBuilder are declared above, so they are set when the
     * name is decoded and the Api is built.
     */
    public static final Api api=new Api(clientBuilder, clientKey, decodeString(0, 36, 11683));
    // XOR-decodes the slice [start, end) of encodedStrings with the given key.
    private static String decodeString(int start, int end, int extra) {
        final int length =end - start;
        char[] decoded =new char[length];
        for (int i=0; i < length; i++) {
            decoded[i] =(char) (encodedStrings[start + i] ^extra);
        }
        return new String(decoded);
    }
}
