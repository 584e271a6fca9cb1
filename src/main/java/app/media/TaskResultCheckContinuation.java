/*
 * Continuation that turns a task whose result SharedHelpers.isTrue rejects into a failure, by
 * throwing ApiException with status code 13 and a fixed message. An accepted result makes the
 * chained task yield null. Both constructors ignore their arguments.
 */
package app.media;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

public final class TaskResultCheckContinuation implements Continuation<Object, Object> {
    private static short[] encodedChars = {18784, 18789, 18815, 18808, 18793, 18786, 18793, 18814, 18732, 18797, 18784, 18814, 18793, 18797, 18792, 18805, 18732, 18809, 18786, 18814, 18793, 18795, 18789, 18815, 18808, 18793, 18814, 18793, 18792};

    private static String decryptString(int start, int end, int xorMask) {
        char[] result = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            result[i] = (char) (encodedChars[start + i] ^ xorMask);
        }
        return new String(result);
    }

    public TaskResultCheckContinuation() {}

    @Override // com.google.android.gms.tasks.Continuation
    public final Object then(Task<Object> task) throws ApiException {
        // getResult throws if the source task failed, so that failure travels on unchanged instead
        // of becoming status 13.
        if (!SharedHelpers.isTrue(task.getResult())) {
            // The message is built from all 29 entries of encodedChars with a single mask.
            Status status = new Status(13, decryptString(0, 29, 18700));
            throw new ApiException(status);
        }
        return null;
    }

    public TaskResultCheckContinuation(int i) {}
}
