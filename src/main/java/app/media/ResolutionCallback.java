/*
 * Receives a resolution result over binder and completes a task with it. onResult first drops the
 * task from the active session's pending requests under the session lock and posts a
 * SessionRunnable to the session's handler. It then logs and sets the task result to a
 * ResolutionResult built from the bundle's PendingIntent and boolean flag.
 */
package app.media;

import android.app.PendingIntent;
import android.os.Bundle;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class ResolutionCallback extends ResolutionStub {
    private static short[] encodedStrings = {6141, 6108, 6112, 6103, 6083, 6087, 6103, 6081, 6086, 6139, 6108, 6081, 6086, 6099,
            6110, 6110, 6129, 6099, 6110, 6110, 6096, 6099, 6097, 6105, 438, 439, 414, 444, 429, 405, 440, 428, 439,
            442, 433, 395, 444, 431, 432, 444, 430, 415, 437, 438, 430, 400, 439, 447, 438, 6143, 6131, 6130, 6138,
            6133, 6126, 6129, 6141, 6120, 6133, 6131, 6130, 6083, 6133, 6130, 6120, 6137, 6130, 6120, 7573, 7567, 7587,
            7566, 7577, 7562, 7573, 7577, 7563, 7587, 7570, 7571, 7587, 7571, 7564};
    public final AppSignatureChecker client;
    public final TaskCompletionSource completion;
    public final TagLogger logger;

    public ResolutionCallback(TaskCompletionSource taskCompletionSource, AppSignatureChecker appSignatureChecker) {
        // The logger's tag is the same for every instance.
        TagLogger tagLogger = new TagLogger(decode(0, 24, 6066));
        this.client = appSignatureChecker;
        this.logger = tagLogger;
        this.completion = taskCompletionSource;
    }

    @Override
    public final void onResult(Bundle bundle) {
        ActiveSession activeSession = this.client.serviceConnection;
        // With no active session the bookkeeping is skipped, but the task is still completed.
        if (activeSession != null) {
            TaskCompletionSource completion = this.completion;
            synchronized (activeSession.lock) {
                activeSession.pendingRequests.remove(completion);
            }
            activeSession.getHandler().post(new SessionRunnable(activeSession, 0));
        }
        this.logger.logInfo(decode(24, 49, 473), ExceptionFactory2.newObjectArray());
        // trySetResult leaves an already completed task unchanged; if the bundle holds no
        // PendingIntent, ResolutionResult throws and the task is not completed here.
        this.completion.trySetResult(new ResolutionResult((PendingIntent) bundle.get(decode(49, 68, 6044)), bundle.getBoolean(decode(68, 83, 7676))));
    }

    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encodedStrings[start + index] ^ key);
        }
        return new String(chars);
    }
}
