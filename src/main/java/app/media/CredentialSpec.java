/*
 * Declares the static API descriptor for a credential client: a client key, a ClientVariant7
 * builder that leads createClient to its ClientImplA branch, and the Api that joins them under a
 * decoded name.
 */
package app.media;

public final class CredentialSpec extends ApiClientHolder
        implements CredentialProvider {
    private static short[] encodedStrings = { 10761, 10791, 10788, 10792, 10784, 10808, 10815, 10788, 10809, 10798, 10853, 10762, 10779, 10754 };
    public static final ClientKey clientKey =new ClientKey(0);
    public static final ClientBuilder clientBuilder = new ClientVariant7(0);
    /**
     * Static fields initialize in textual order, and encodedStrings, clientKey and clientBuilder
     * all come before this line, so decodeString and the Api constructor see them already set.
     */
    public static final Api
            api = new Api(clientBuilder, clientKey, decodeString(0, 14, 10827));
    // XOR-decodes the slice [start, end) of encodedStrings with the given key.
    private static String decodeString(int start, int end, int extra) {
        final int length =end - start;
        char[] decoded =new char[length];
        for (int i=0; i < length; i++) {
            decoded[i] =(char) (encodedStrings[start + i] ^extra);
        }
        return new String(decoded);
    }

    /**
     * Passes null for every holder argument.
     */
    protected CredentialSpec() {
        super(null, null, null, null);
    }
}
