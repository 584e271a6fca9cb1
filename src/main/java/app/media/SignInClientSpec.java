/*
 * Holds the static Api for a sign-in client whose ClientVariant8 builder leads createClient to its
 * ClientImplC branch. The builder is kept only inside the Api, not in a field of its own.
 */
package app.media;

public class SignInClientSpec extends ApiClientHolder {
    private static short[] encodedStrings = { 1085, 1042, 1055, 1044, 1109, 1085, 1074, 1087, 1076, 1097, 1060, 1082, 1067, 1074 };
    protected SignInClientSpec() {
        super(null, null, null, null);
    }
    public static final ClientKey clientKey=new ClientKey(0);
    public static final Api api;

    static {
        // A local variable instead of a static field, so the Api is the only holder of this
        // builder.
        ClientVariant8 clientBuilder= new ClientVariant8(0);
        api=new Api(clientBuilder, clientKey, decodeString(0, 14, 1147));
    }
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
