/*
 * Builds a sign-in client tied to an activity and gives each instance its own nonce: 16 bytes from
 * the shared SecureRandomHolder source, turned into text by Base64TextUtils. The static Api with a
 * ClientVariant4 builder leads createClient to its ClientImplI branch.
 */
package app.media;

import android.app.Activity;

public final class SignInActivityClient extends ApiClientHolder {
    private static short[] encodedStrings = { 890, 846, 847, 851, 789, 890, 843, 850, 789, 882, 863, 862, 853, 847, 850, 847, 834, 789, 888, 841, 862, 863, 862, 853, 847, 850, 858, 855, 872, 858, 845, 850, 853, 860, 789, 890, 875, 882 };
    
    public final String nonce;
    public SignInActivityClient(Activity activity, SignInListener listener) {
        // The activity serves as both the context and the second holder argument; api is a static
        // field, so it is set before any constructor runs even though it is declared below.
        super(activity, activity, listener, api, ApiSettings.DEFAULT);
        byte[] randomNonce=new byte[16];
        // A new array is filled on every construction, so two clients never share the same nonce
        // bytes.
        SecureRandomHolder.random.nextBytes(randomNonce);
        this.nonce=Base64TextUtils.encode(randomNonce);
    }
    public static final ClientKey clientKey = new ClientKey(0);
    public static final ClientBuilder clientBuilder = new ClientVariant4(0);
    /**
     * encodedStrings is declared above, so the table is already set when this static initializer
     * decodes the API name.
     */
    public static final Api api = new Api(clientBuilder, clientKey, decodeString(0, 38, 827));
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
