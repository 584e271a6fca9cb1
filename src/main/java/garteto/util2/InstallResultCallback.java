/*
 * Completes an install task from the service's result bundle. After the base class stops tracking
 * the task and logs, a zero error code resolves it with null and any other code fails it with an
 * InstallException.
 */
package garteto.util2;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.play.core.install.InstallException;

import garteto.callbacks.TaggedLogger;

public final class InstallResultCallback
        extends InstallStatusCallback {
    private static short[] encoded = {-11667, -11654, -11654, -11673, -11654, -11738, -11669, -11673, -11668, -11667};

    // Decodes a slice of the obfuscated character table.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encoded[start + index] ^ key);
        }
        return new String(chars);
    }

    public InstallResultCallback(ProviderClient codeModuleInstaller, TaggedLogger taggedLogger, TaskCompletionSource taskCompletionSource) {
        super(codeModuleInstaller, taggedLogger, taskCompletionSource);
    }

    @Override
    public final void onRequestResult(Bundle bundle) throws RemoteException {
        // Runs first, so the completion source is removed from the connection's tracked set before
        // the task is settled.
        super.onRequestResult(bundle);
        String errorCodeKey = decode(0, 10, -11768);
        // A missing key yields -2, which is non-zero, so a bundle without a code fails the task.
        int errorCode = bundle.getInt(errorCodeKey, -2);
        TaskCompletionSource taskCompletionSource = this.completionSource;
        if (errorCode != 0) {
            errorCode = bundle.getInt(errorCodeKey, -2);
            taskCompletionSource.trySetException(new InstallException(errorCode));
            return;
        }
        // trySetResult leaves a task that is already settled as it is instead of throwing.
        taskCompletionSource.trySetResult(null);
    }
}
