/*
 * Holds the static API descriptor for access revocation and builds the revoke call. revokeAccess
 * fills a batch with a TaskRunnable bound to this holder and a single feature, then submits it
 * with a fixed code through Batch.submit and returns the resulting task.
 */
package app.media;

import com.google.android.gms.tasks.zzw;

public final class RevokeAccessSpec extends ApiClientHolder {
    private static short[] encodedStrings = { 7083, 7061, 7051, 7082, 7069, 7052, 7050, 7057, 7069, 7054, 7069, 7050, 7126, 7097, 7080, 7089 };
    public static final ClientKey clientKey =new ClientKey(0);
    public static final ClientBuilder clientBuilder = new ClientVariantY(0);
    /**
     * encodedStrings is declared above, so it is already filled when this static initializer
     * decodes the API name.
     */
    public static final Api API = new Api(clientBuilder, clientKey, decodeString(0, 16, 7160));
    // XOR-decodes the slice [start, end) of encodedStrings with the given key.
    private static String decodeString(int start, int end, int extra) {
        final int length =end - start;
        char[] decoded =new char[length];
        for (int i=0; i < length; i++) {
            decoded[i] =(char) (encodedStrings[start + i] ^extra);
        }
        return new String(decoded);
    }
    public final zzw revokeAccess() {
        // A fresh batch is created for each call, so calls do not share handle or feature state.
        Batch batch=TaskBuilderFactory.create();
        batch.handle = new TaskRunnable(this);
        batch.entries = new ApiFeature[]{Scope3.SCOPE};
        // The task from Batch.submit is returned as is; the value 1567 is passed through
        // unchanged.
        return Batch.submit(this, batch, 1567);
    }

    protected RevokeAccessSpec() {
        super(null, null, null, null);
    }
}
