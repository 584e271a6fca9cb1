/*
 * Client holder for a sign-in status API that also owns a static tagged logger, with a
 * ClientVariant6 builder leading createClient to its ClientImplE branch. handleStatus completes a
 * TaskCompletionSource from a Status: a code at or below zero sets the given result, and a
 * positive code sets an exception built by StatusExceptions. If the source was already completed,
 * the try call returns false and a warning is logged instead of an error being raised.
 */
package app.media;

import android.content.Context;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class SignInStatusClient extends ApiClientHolder {
    private static short[] encodedStrings = { 11513, 11473, 11473, 11481, 11474, 11483, 11519, 11467, 11466, 11478, 11501, 11483, 11468, 11464, 11479, 11485, 11483, 11408, 11519, 11502, 11511, 5868, 5828, 5828, 5836, 5831, 5838, 5866, 5854, 5855, 5827, 5880, 5838, 5849, 5853, 5826, 5832, 5838, 5864, 5831, 5826, 5838, 5829, 5855, 5473, 5461, 5460, 5448, -7618, -7678, -7665, -7606, -7650, -7669, -7655, -7679, -7606, -7677, -7655, -7606, -7669, -7674, -7656, -7665, -7669, -7666, -7661, -7606, -7671, -7675, -7673, -7654, -7674, -7665, -7650, -7665, -7612 };
    
    public static final ClientKey clientKey=new ClientKey(0);
    public static final ClientBuilder
            clientBuilder= new ClientVariant6(0);
    public static final Api api;
    public static final TaggedLogger logger;

    static {
        api=new Api(clientBuilder, clientKey, decodeString(0, 21, 11454));
        String[] tags=CollectionFactory.newStringArray();
        tags[0]=decodeString(21, 44, 5803);
        logger=new TaggedLogger(decodeString(44, 48, 5408), tags);
    }
    
    public final Context context;
    public SignInStatusClient(Context context) {
        // Uses the default ClientContext and keeps its own reference to the context.
        super(context, ClientContext.DEFAULT, api, ApiSettings.DEFAULT);
        this.context= context;
    }
    // Completes the task from the status and logs when the task was already completed.
    public static void handleStatus(Status status, TaskCompletionSource resultSource, Object obj) {
        int version = status.A00;
        // For example, code 0 sets obj as the result, while code 16 sets an exception built from
        // the status.
        boolean success = version <= 0;
        // trySetResult and trySetException return false instead of throwing when the task is
        // already complete, so a repeated or late status only produces a warning.
        if (success ? resultSource.trySetResult(obj) : resultSource.trySetException(StatusExceptions.toException(status))) return;
        logger.warn((decodeString(48, 77, -7574)),
                ExceptionFactory2.newArgs());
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
