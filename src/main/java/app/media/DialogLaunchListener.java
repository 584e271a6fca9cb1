/*
 * Handles the completion of a task that yields a ResolutionInfo and reports the outcome to
 * callback through a CompletionForwarder in mode 3. On success, it either completes at once or
 * starts PlayCoreDialogWrapperActivity carrying the result's pending intent, and then waits on a
 * TaskCompletionSource. helper must be a HandlerDialogLauncher, because its handler goes, with
 * that source, into a DialogResultReceiver placed in the intent. A successful task with a null
 * result returns without ever calling callback.
 */
package app.media;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;

public final class DialogLaunchListener implements OnCompleteListener<ResolutionInfo> {
    private static short[] encodedChars = {24448, 24460, 24461, 24453, 24458, 24465, 24462, 24450, 24471, 24458, 24460, 24461, 24508, 24458, 24461, 24471, 24454, 24461, 24471, 19717, 19739, 19740, 19734, 19741, 19717, 19757, 19732, 19742, 19731, 19733, 19713, 24545, 24566, 24544, 24550, 24575, 24551, 24524, 24545, 24566, 24560, 24566, 24570, 24549, 24566, 24545};

    /**
     * Builds a string by XORing each entry of encodedChars from start up to end (exclusive) with
     * xorMask. If end is below start it throws NegativeArraySizeException, and a range past the
     * array throws ArrayIndexOutOfBoundsException.
     */
    private static String decryptString(int start, int end, int xorMask) {
        char[] result = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            result[i] = (char) (encodedChars[start + i] ^ xorMask);
        }
        return new String(result);
    }
    public final DialogLauncher helper;
    public final CompletionCallback callback;
    public final Activity activity;

    public DialogLaunchListener(Activity activity, DialogLauncher helper, CompletionCallback callback) {
        this.helper = helper;
        this.activity = activity;
        this.callback = callback;
    }

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public final void onComplete(Task<ResolutionInfo> task) {
        DialogLauncher helper = this.helper;
        Activity activity = this.activity;
        CompletionCallback callback = this.callback;
        SharedChecks.checkParameterNotNull(task, 3);
        if (task.isSuccessful()) {
            ResolutionInfo info = task.getResult();
            // A null result ends the call silently, so callback never hears of this completion.
            if (info == null) {
                return;
            }
            try {
                // Both casts assume the concrete types. A failing cast, or any failure while
                // launching, is passed to callback as a failed task by the catch below.
                HandlerDialogLauncher launcher = (HandlerDialogLauncher) helper;
                ResolutionResult result = (ResolutionResult) info;
                Task<?> launchTask;
                // When cancelable is set, no activity is started and callback gets an already
                // successful task whose result is null.
                if (result.cancelable) {
                    launchTask = Tasks.forResult(null);
                } else {
                    Intent intent = new Intent(activity, (Class<?>) PlayCoreDialogWrapperActivity.class);
                    intent.putExtra(decryptString(0, 19, 24547), result.pendingIntent);
                    // Passes the value of getWindowSystemUiVisibility for the view that
                    // Booleans.getRootView returns for activity.
                    intent.putExtra(decryptString(19, 31, 19826), Booleans.getRootView(activity).getWindowSystemUiVisibility());
                    TaskCompletionSource taskCompletionSource = new TaskCompletionSource();
                    // launchTask comes from this source, so callback is reached only once whatever
                    // holds the source completes it.
                    intent.putExtra(decryptString(31, 46, 24467), new DialogResultReceiver(launcher.handler, taskCompletionSource));
                    activity.startActivity(intent);
                    launchTask = taskCompletionSource.getTask();
                }
                SharedChecks.checkNotNull(launchTask);
                // The forwarder is attached as a listener, so callback runs when launchTask
                // completes, or right away if it already has, as in the cancelable branch.
                launchTask.addOnCompleteListener((OnCompleteListener) new CompletionForwarder(callback, 3));
            } catch (Exception e) {
                ((OnCompleteListener) new CompletionForwarder(callback, 3)).onComplete(Tasks.forException(e));
            }
        } else {
            // A failed lookup is handed to callback as the unsuccessful task.
            ((OnCompleteListener) new CompletionForwarder(callback, 3)).onComplete(task);
        }
    }
}
