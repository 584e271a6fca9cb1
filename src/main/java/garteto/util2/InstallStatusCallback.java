/*
 * Base remote callback that the service invokes with a result Bundle. Both result methods stop
 * tracking the completion source on the manager's connection and log a fixed message. Subclasses
 * override them, call these first, and then settle the same completion source from the bundle
 * contents.
 */
package garteto.util2;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.tasks.TaskCompletionSource;

import garteto.callbacks.CallbackStub;
import garteto.callbacks.TaggedLogger;

public class InstallStatusCallback
        extends CallbackStub {
    private static short[] encoded = {2809, 2805, 2807, 2740, 2813, 2805, 2805, 2813, 2806, 2815, 2740, 2811, 2804, 2814,
            2792, 2805, 2803, 2814, 2740, 2794, 2806, 2811, 2787, 2740, 2809, 2805, 2792, 2815, 2740, 2811, 2794, 2794,
            2799, 2794, 2814, 2811, 2798, 2815, 2740, 2794, 2792, 2805, 2798, 2805, 2809, 2805, 2806, 2740, 2771, 2779,
            2794, 2794, 2767, 2794, 2814, 2811, 2798, 2815, 2761, 2815, 2792, 2796, 2803, 2809, 2815, 2777, 2811, 2806,
            2806, 2808, 2811, 2809, 2801, 6438, 6439, 6427, 6444, 6456, 6460, 6444, 6458, 6461, 6400, 6439, 6447, 6438,
            -254, -253, -210, -254, -256, -227, -255, -248, -231, -248, -200, -227, -247, -244, -231, -248};
    /**
     * The task this callback settles. The connection's tracking set holds the same source, which
     * is why it is removed there on every result.
     */
    public final TaskCompletionSource completionSource;
    public final ProviderClient manager;
    public final TaggedLogger logger;

    // Decodes a slice of the obfuscated character table.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encoded[start + index] ^ key);
        }
        return new String(chars);
    }

    public InstallStatusCallback(ProviderClient manager, TaggedLogger taggedLogger, TaskCompletionSource taskCompletionSource) {
        this.manager = manager;
        // Registers this object under the interface descriptor string, so queryLocalInterface for
        // that descriptor returns this object.
        this.attachInterface(this, decode(0, 73, 2714));
        this.logger = taggedLogger;
        this.completionSource = taskCompletionSource;
    }

    @Override
    public void onStateResult(Bundle bundle) throws RemoteException {
        // Removing the source only stops the connection from tracking this task and does not
        // settle it, so subclasses must settle it.
        this.manager.connection.removeTaskSource(this.completionSource);
        this.logger.logInfo(decode(73, 86, 6473), new Object[0]);
    }

    @Override
    public void onRequestResult(Bundle bundle) throws RemoteException {
        this.manager.connection.removeTaskSource(this.completionSource);
        this.logger.logInfo(decode(86, 102, -147), new Object[0]);
    }
}
