/*
 * A retry callback for an edit screen that is otherwise the same as the cancel path. With config
 * present and an ActiveEditState, it resumes the handler when restoring from saved state or
 * navigates to RetryTarget. Any other state exits the screen. A missing config or handler raises
 * an uninitialized-property error.
 */
package app.media;

import kotlin.jvm.internal.Lambda;

public final class NavigationRetryAction extends Lambda implements ErrorCallback2 {
    private static short[] ENCODED = {22764, 22765, 22752, 22781, 22751, 22752, 22764, 22782, 22724, 22758, 22765, 22764,
            22757, 25176, 25159, 25163, 25177, 25187, 25153, 25162, 25163, 25154};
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
     * The flag z decides whether an active edit resumes the handler or navigates to RetryTarget.
     */
    public NavigationRetryAction(EditScreen screen, EditNavigationState editNavigationState, boolean z) {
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
                        ((EditScreenBase) this$0).navigate(RetryTarget.INSTANCE);
                    }
                } else {
                    // The throw null after throwUninitialized means this branch cannot fall
                    // through to the Unit return.
                    SharedChecks.throwUninitialized(decode(13, 22, 25134));
                    throw null;
                }
            } else {
                ((EditScreenBase) this$0).exit();
            }
            // Unit is returned only after one of resume, navigate or exit has run.
            return kotlin.Unit.INSTANCE;
        }
        // A null config leads here, and nothing has been changed on the screen at that point.
        SharedChecks.throwUninitialized(decode(0, 13, 22665));
        throw null;
    }
}
