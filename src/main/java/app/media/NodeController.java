/*
 * Routes integer event codes for a node. handleEvent accepts codes 0 to 7 and throws for any
 * other. It runs an extra step for some codes, then hands off to dispatch, which turns codes 6 and
 * 5 into callback changes 1 and 2 and code 7 into listener.onClose. tracker and callback are set
 * from outside after construction and must be non-null before any event that needs them, or the
 * getters throw.
 */
package app.media;

public final class NodeController {
    private static short[] encodedChars = { -10169, -10167, -10155, -10162, -10173, -10163, -10146, -10168, -10131, -10161, -10152, -10171, -10173, -10174, -10145, -291, -300, -296, -306, -312, -266, -294, -299, -294, -292, -290, -311, -3552, -3545, -3521, -3544, -3547, -3552, -3539, -3479, -3584, -3548, -3540, -3576, -3542, -3523, -3552, -3546, -3545 };

    private static String decodeString(int start, int end, int key) {
        int len = end - start;
        char[] chars = new char[len];
        for (int i = 0; i < len; i++) {
            chars[i] = (char) (encodedChars[start + i] ^ key);
        }
        return new String(chars);
    }

    /**
     * May be null; dispatch then skips onClose for code 7.
     */
    public final AnimatedProperty listener;

    public Tracker tracker;

    public NodeChangeCallback callback;

    public NodeController(AnimatedProperty bridge) {
        this.listener = bridge;
    }

    public final Tracker getTracker() {
        Tracker t = tracker;

        if (t == null) {
            // The throw null after this ends the method with a NullPointerException even if
            // throwNull returns.
            SharedChecks.throwNull(decodeString(0, 15, -10196));
            throw null;
        }

        return t;
    }

    public final NodeChangeCallback getCallback() {
        NodeChangeCallback cb = callback;

        if (cb == null) {
            SharedChecks.throwNull(decodeString(15, 27, -325));
            throw null;
        }

        return cb;
    }

    /**
     * Codes other than 5, 6 and 7 do nothing here, so 0 to 4 pass through silently.
     */
    public void dispatch(int evt) {
        if (evt == 6) {
            getCallback().onChange(1);
            return;
        }

        if (evt == 5) {
            getCallback().onChange(2);
            return;
        }

        if (evt == 7) {
            AnimatedProperty listener = this.listener;
            if (listener != null) {
                listener.onClose();
            }
            return;
        }
    }

    public final void handleEvent(int event) {
        // For code 7, a non-null tracker action is invoked with this controller and dispatch is
        // skipped, so listener.onClose runs only when the action is null.
        if (event == 7) {
            Tracker tracker = getTracker();

            ErrorCallback2 action = tracker.getAction();

            if (action != null) {
                action.invoke(this);
                return;
            }
        } else if ((
            event == 2
            || event == 6
        ) || event == 5
        || event == 3
        || event == 4) {
            // Called only for its null check: codes 2 to 6 fail fast when tracker is unset, even
            // though dispatch ignores 2, 3 and 4.
            getTracker();
        } else if (
            event != 1 && event != 0
        ) {
            // Codes 0 and 1 skip the tracker check; any code outside 0 to 7 throws the exception
            // built by StringBuilders.newException.
            throw StringBuilders.newException(
                decodeString(27, 44, -3511));
        }

        dispatch(event);
    }
}
