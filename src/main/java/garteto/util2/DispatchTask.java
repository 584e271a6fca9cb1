/*
 * Runs one of two queued connection steps, chosen by the type field. Type 0 sends an install
 * request for a ProviderClient through its bound service and hands over an InstallResultCallback
 * that later settles the completion source. If that remote call throws, the source is settled with
 * a failure instead. Any other type registers the completion source with a RemoteServiceConnection
 * under its lock, counts it as active, and then runs the ConnectionStep held in the packageName
 * field.
 */
package garteto.util2;

import android.os.RemoteException;

import com.google.android.gms.tasks.TaskCompletionSource;

import garteto.callbacks.MultiTaskCallback;
import garteto.callbacks.ConnectionStep;
import garteto.callbacks.RemoteServiceConnection;
import garteto.callbacks.TaggedLogger;

public final class DispatchTask
        extends ConnectionStep {
    private static short[] encoded = {1397, 1368, 1350, 1361, 1365, 1360, 1357, 1300, 1367, 1371, 1370, 1370, 1361, 1367,
            1344, 1361, 1360, 1300, 1344, 1371, 1300, 1344, 1372, 1361, 1300, 1351, 1361, 1350, 1346, 1373, 1367, 1361,
            1306, 7745, 7776, 7757, 7777, 7779, 7806, 7778, 7787, 7802, 7787, 7771, 7806, 7786, 7791, 7802, 7787, 7757,
            7791, 7778, 7778, 7788, 7791, 7789, 7781, 4057, 4053, 4055, 4042, 4054, 4063, 4046, 4063, 4079, 4042, 4062,
            4059, 4046, 4063, 3986, 3999, 4041, 3987};
    public final TaskCompletionSource completionSource;
    /**
     * Holds a RemoteServiceConnection for the default branch and a ProviderClient for type 0, and
     * execute casts it to match.
     */
    public final Object target;
    /**
     * Holds a ConnectionStep to run in the default branch but a String in type 0, where it is used
     * only in the failure log.
     */
    public final Object packageName;
    public final int type;

    // Decodes a slice of the obfuscated character table.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encoded[start + index] ^ key);
        }
        return new String(chars);
    }

    public DispatchTask(Object target, TaskCompletionSource parentSource, TaskCompletionSource completionSource, Object packageName, int type) {
        super(parentSource);
        this.type = type;
        this.target = target;
        this.completionSource = completionSource;
        this.packageName = packageName;
    }

    @Override
    public final void execute() {
        switch (this.type) {
            default: {
                // The lock keeps the add to taskSources, the listener registration and the counter
                // increment together as one step for any other code that takes the same lock.
                synchronized (((RemoteServiceConnection) this.target).lock) {
                    RemoteServiceConnection connection = (RemoteServiceConnection) this.target;
                    TaskCompletionSource completionSource = this.completionSource;
                    connection.taskSources.add(completionSource);
                    completionSource.getTask().addOnCompleteListener(new MultiTaskCallback(0, connection, completionSource));
                    // getAndIncrement returns the count before adding one, so the message is
                    // logged only when another task was already active: 0 becomes 1 silently, and
                    // 1 becomes 2 with a log.
                    if (((RemoteServiceConnection) this.target).activeCount.getAndIncrement() > 0) {
                        ((RemoteServiceConnection) this.target).logger.logInfo(decode(0, 33, 1332));
                    }
                    // Runs only after the source is tracked and its completion listener is
                    // attached, so the listener is in place before the step starts.
                    RemoteServiceConnection.runTask((RemoteServiceConnection) this.target, (ConnectionStep) this.packageName);
                    return;
                }
            }
            case 0: {
                TaskCompletionSource taskCompletionSource = this.completionSource;
                ProviderClient codeModuleInstaller = (ProviderClient) this.target;
                try {
                    codeModuleInstaller.connection.service.submitRequest(codeModuleInstaller.packageName, ProviderClient.defaultBundle(), new InstallResultCallback(codeModuleInstaller, new TaggedLogger(decode(33, 57, 7694)), taskCompletionSource));
                    return;
                } catch (RemoteException remoteException) {
                    ProviderClient.logger.logError(remoteException, decode(57, 75, 4026), new Object[]{(String) packageName});
                    taskCompletionSource.trySetException(new RuntimeException(remoteException));
                    return;
                }
            }
        }
    }
}
