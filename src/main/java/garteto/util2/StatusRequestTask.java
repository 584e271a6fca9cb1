/*
 * A connection step that asks the bound service for an install session state and routes the reply
 * to a SessionStateCallback. That callback settles the given completion source with an
 * InstallSessionState or an InstallException. If the remote call itself throws, the step logs the
 * error with the package name and fails the source with a RuntimeException wrapping it.
 */
package garteto.util2;

import android.os.RemoteException;

import com.google.android.gms.tasks.TaskCompletionSource;

import garteto.callbacks.ConnectionStep;

public final class StatusRequestTask
        extends ConnectionStep {
    private static short[] encoded = {5288, 5311, 5291, 5295, 5311, 5289, 5294, 5263, 5290, 5310, 5307, 5294, 5311, 5267,
            5300, 5308, 5301, 5362, 5375, 5289, 5363};
    public final TaskCompletionSource completionSource;
    public final ProviderClient manager;
    public final String packageName;

    // Decodes a slice of the obfuscated character table.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encoded[start + index] ^ key);
        }
        return new String(chars);
    }

    public StatusRequestTask(
            ProviderClient manager,
            TaskCompletionSource parentSource,
            String packageName,
            TaskCompletionSource completionSource
    ) {
        // The parent source goes to ConnectionStep, while completionSource is the one that the
        // callback or the catch block settles.
        super(parentSource);
        this.manager = manager;
        this.packageName = packageName;
        this.completionSource = completionSource;
    }

    @Override
    public final void execute() {
        TaskCompletionSource taskCompletionSource = this.completionSource;
        ProviderClient manager = this.manager;
        String packageName = this.packageName;
        try {
            // The client's own package name is sent as the first argument, while the packageName
            // field feeds the request bundle, the callback and the error log.
            manager.connection.service.requestSessionState(manager.packageName, ProviderClient.buildRequestBundle(manager, packageName), new SessionStateCallback(manager, taskCompletionSource, packageName));
        } catch (RemoteException remoteException) {
            ProviderClient.logger.logError(
                    remoteException, decode(0, 21, 5338), new Object[]{packageName});
            taskCompletionSource.trySetException(new RuntimeException(remoteException));
        }
    }
}
