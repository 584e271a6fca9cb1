/*
 * A cancel callback for an edit screen. It requires this$0.config to be set. For an
 * ActiveEditState, it resumes the handler when restoring from saved state and otherwise navigates
 * to CancelTarget. Any other navigation state exits the screen. A null handler or a null config
 * ends in an uninitialized-property error.
 */
package app.media;

import kotlin.jvm.internal.Lambda;

public final class NavigationCancelAction extends Lambda implements ErrorCallback2 {
    private static short[] ENCODED = {18474, 18475, 18470, 18491, 18457, 18470, 18474, 18488, 18434, 18464, 18475, 18474,
            18467, 22068, 22059, 22055, 22069, 22031, 22061, 22054, 22055, 22062};
    public final EditScreen this$0;
    public final EditNavigationState $editNavigationState;
    public final boolean $isFromSavedState;

    // XOR-decodes the slice [start, end) of ENCODED with the given key.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (ENCODED[start + index] ^ key);
        }
        return new String(chars);
    }

    /**
     * z is stored as $isFromSavedState and chooses between resuming the handler and navigating.
     */
    public NavigationCancelAction(EditScreen screen, EditNavigationState editNavigationState, boolean z) {
        super(1);
        this.this$0 = screen;
        this.$editNavigationState = editNavigationState;
        this.$isFromSavedState = z;
    }

    @Override
    public final Object invoke(Object obj) {
        if (this$0.config != null) {
            if ($editNavigationState instanceof ActiveEditState) {
                NavigationHandler handler = this$0.handler;
                if (handler != null) {
                    if ($isFromSavedState) {
                        handler.resume();
                    } else {
                        ((EditScreenBase) this$0).navigate(CancelTarget.INSTANCE);
                    }
                } else {
                    // throwUninitialized is followed by throw null, so a missing handler never
                    // lets this path return normally.
                    SharedChecks.throwUninitialized(decode(13, 22, 22082));
                    throw null;
                }
            } else {
                ((EditScreenBase) this$0).exit();
            }
            // Unit is returned on every path that passes the config check, whether it resumed,
            // navigated or exited.
            return kotlin.Unit.INSTANCE;
        }
        // Reached only when config is null, before any navigation or exit happens.
        SharedChecks.throwUninitialized(decode(0, 13, 18511));
        throw null;
    }
}
