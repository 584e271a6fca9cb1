/*
 * Client holder for an account-fetch API whose ClientVariant3 builder makes createClient cast the
 * settings to ClientTokenHolder. fetchAccount wraps the caller's callback in an AccountRequest,
 * puts one default feature in a new batch with open set to false, and hands the built request to
 * ApiClientHolder.execute with the value 2. The result reaches the caller through the callback,
 * not through a return value.
 */
package app.media;

import android.content.Context;

public final class SignInFlowClient extends ApiClientHolder
        implements AccountClient {
    private static short[] encodedStrings = { 5434, 5397, 5392, 5404, 5399, 5389, 5421, 5404, 5397, 5404, 5396, 5404, 5389, 5387, 5376, 5463, 5432, 5417, 5424 };
    public static final ClientKey clientKey=new ClientKey(0);
    public static final ClientBuilder
            clientBuilder = new ClientVariant3(0);
    /**
     * encodedStrings, clientKey and clientBuilder are declared above, so all are set when this
     * initializer runs.
     */
    public static final Api api=new Api(clientBuilder, clientKey, decodeString(0, 19, 5497));
    // XOR-decodes the slice [start, end) of encodedStrings with the given key.
    private static String decodeString(int start, int end, int extra) {
        final int length =end - start;
        char[] decoded =new char[length];
        for (int i=0; i < length; i++) {
            decoded[i] =(char) (encodedStrings[start + i] ^extra);
        }
        return new String(decoded);
    }
    @Override
    public final void fetchAccount(final AccountCallback callback) {
        Batch batch=TaskBuilderFactory.create();
        batch.entries = new ApiFeature[]{FeatureHolder.defaultFactory};
        batch.open = false;
        batch.handle = new AccountRequest(callback);
        // buildRequest runs only after entries, open and handle are set, so the request it returns
        // reflects all three.
        ApiClientHolder.execute(this, batch.buildRequest(), 2);
    }

    public SignInFlowClient(Context context, ClientContext clientContext, Api api, ApiSettings apiSettings) {
        super(context, clientContext, api, apiSettings);
    }
}
