/*
 * Decides how to act on a permission state. Below API level 33, a state with nonzero status and
 * pending entries launches the stored request through the holder's launcher. In every other case
 * where that status check fails, the requester's payload goes to its callback, if one is set.
 */
package app.media;

import android.os.Build;
import kotlin.jvm.internal.Lambda;

public final class PermissionRequestAction extends Lambda implements ErrorCallback2 {
    private static short[] ENCODED = {19746, 19727, 19739, 19712, 19725, 19718, 19723, 19740, 19790, 19718, 19727, 19741,
            19790, 19712, 19713, 19738, 19790, 19724, 19723, 19723, 19712, 19790, 19719, 19712, 19719, 19738, 19719,
            19727, 19714, 19719, 19732, 19723, 19722};
    public final PermissionState $permissionState;
    public final PermissionRequester this$0;

    // XOR-decodes the slice [start, end) of ENCODED with the given key.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (ENCODED[start + index] ^ key);
        }
        return new String(chars);
    }

    /**
     * Keeps the permission state and the requester whose callback and payload are used in the
     * fallback branch.
     */
    public PermissionRequestAction(PermissionState state, PermissionRequester requester) {
        super(1);
        this.$permissionState = state;
        this.this$0 = requester;
    }

    @Override
    public final Object invoke(Object obj) {
        ScopedComponent scopedComponent;
        // The cast sits inside the condition, so it is attempted only below API 33. A status of 0
        // or a newer API level falls to the callback branch. For example, status 1 with
        // pendingCount 0 below API 33 does nothing at all.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU
                && (scopedComponent = (ScopedComponent) $permissionState).status != 0) {
            ScopedStateHolder scopedStateHolder = scopedComponent.holder;
            if (scopedStateHolder.pendingCount() != 0) {
                Launcher launcher = scopedStateHolder.launcher;
                // A pending request with no registered launcher is an error rather than a silent
                // skip.
                if (launcher == null) {
                    throw SharedHelpers.illegalState(decode(0, 33, 19822));
                }
                launcher.launch(scopedStateHolder.request);
            }
        } else {
            ErrorCallback2 callback = this$0.callback;
            // Without a callback, the fallback branch does nothing.
            if (callback != null) {
                callback.invoke(this$0.payload);
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
