/*
 * Turns a hardware key event into a focus move for an AndroidComposeView and reports whether the
 * event was consumed. The key code is mapped to a direction held in an Input, and only events
 * whose type is 2 go on. The view's FocusTransfer then tries to move focus inside Compose. When
 * that returns false for direction 1 or 2, Android's FocusFinder looks for the next focusable view
 * outside this one. If no usable view is found, focus is wrapped with tryFocus and then cleared.
 */
package app.media;

import android.graphics.Rect;
import android.view.FocusFinder;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.compose.ui.platform.AndroidComposeView;
import kotlin.jvm.internal.Lambda;

public final class ComposeKeyHandler extends Lambda implements ErrorCallback2 {
    private static short[] encoded = {26433, 26458, 26435, 26435, 26383, 26444, 26446, 26433, 26433, 26432, 26459, 26383,
            26445, 26442, 26383, 26444, 26446, 26460, 26459, 26383, 26459, 26432, 26383, 26433, 26432, 26433, 26370,
            26433, 26458, 26435, 26435, 26383, 26459, 26454, 26463, 26442, 26383, 26446, 26433, 26443, 26461, 26432,
            26438, 26443, 26369, 26457, 26438, 26442, 26456, 26369, 26489, 26438, 26442, 26456, 26472, 26461, 26432,
            26458, 26463, 19188, 19155, 19147, 19164, 19153, 19156, 19161, 19101, 19151, 19160, 19166, 19145, 22218,
            22253, 22261, 22242, 22255, 22250, 22247, 22179, 22245, 22252, 22240, 22262, 22256, 22179, 22247, 22250,
            22257, 22246, 22240, 22263, 22250, 22252, 22253};
    public final AndroidComposeView this$0;

    // Decodes an XOR-masked slice of the table.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encoded[start + i] ^ key);
        }
        return new String(chars);
    }

    public ComposeKeyHandler(AndroidComposeView androidComposeView) {
        super(1);
        this.this$0 = androidComposeView;
    }

    @Override
    public Object invoke(Object obj) {
        boolean z;
        View view;
        KeyEvent keyEvent = ((KeyEventHolder) obj).event;
        int directionForKey = keyEvent.getKeyCode();
        // The key code is shifted into the high 32 bits so it can be compared with the long
        // constants in KeyMappings; for example, code 3 becomes 3L << 32 = 12884901888.
        long db2 = ((long) directionForKey) << 32;
        Input ix = null;
        // KEY_1 gives direction 1, or 2 when Shift is held. The other keys map to the fixed
        // directions 3 through 8, and any unmatched key leaves ix null.
        if (db2 == KeyMappings.KEY_1) {
            int flags = 1;
            if (keyEvent.isShiftPressed()) {
                flags = 2;
            }
            ix = new Input(flags);
        } else if (db2 == KeyMappings.KEY_2) {
            ix = new Input(4);
        } else if (db2 == KeyMappings.KEY_3) {
            ix = new Input(3);
        } else {
            if (db2 == KeyMappings.KEY_4 || db2 == KeyMappings.KEY_5) {
                ix = new Input(5);
            } else if (db2 == KeyMappings.KEY_6 || db2 == KeyMappings.KEY_7) {
                ix = new Input(6);
            } else if (db2 == KeyMappings.KEY_8 || db2 == KeyMappings.KEY_9 || db2 == KeyMappings.KEY_10) {
                ix = new Input(7);
            } else if (db2 == KeyMappings.KEY_11 || db2 == KeyMappings.KEY_12) {
                ix = new Input(8);
            }
        }
        // Unmapped keys and events whose type is not 2 are reported as not consumed.
        if (ix == null || KeyEvents.getKeyEventType(keyEvent) != 2) {
            return false;
        }
        Input2 j = AndroidComposeView.A06(this.this$0);
        FocusTransfer transfer = this.this$0.A0S;
        int i = ix.flags;
        // j is the current focused bounds and may be null here. A null result, or true, skips the
        // block below and ends in return true.
        Boolean transferWith = transfer.transferWith(j, new FocusSearchAction(ix), i);
        if (transferWith != null && !transferWith.booleanValue()) {
            // Only directions 1 and 2 are passed on to the Android view focus search. Any other
            // direction that Compose could not move is reported as not consumed.
            if (!(i == 1 || i == 2)) {
                return false;
            }
            Integer viewDirection = FocusDirections.toViewDirection(i);
            if (viewDirection != null) {
                int intValue = viewDirection.intValue();
                if (j != null) {
                    // The float bounds of j are truncated to ints to build the Rect that the
                    // candidate check compares against.
                    Rect rect = new Rect((int) j.left, (int) j.top, (int) j.right, (int) j.bottom);
                    View view2 = this.this$0;
                    View nextFocus = view2;
                    if (view2 != null) {
                        // Walk focus candidates, skipping those that lie inside this view.
                        while (true) {
                            FocusFinder instance = FocusFinder.getInstance();
                            View rootView = view2.getRootView();
                            // The root view must be non-null before it is cast to ViewGroup for
                            // the search.
                            preconditions5.checkExpressionValueNotNull(rootView, decode(0, 59, 26415));
                            // Each pass searches onward from the last candidate, so the loop steps
                            // past views nested inside this one. It stops on null, on coming back
                            // to this view, or on the first candidate whose parent chain does not
                            // contain this view.
                            nextFocus = instance.findNextFocus((ViewGroup) rootView, nextFocus, intValue);
                            if (nextFocus == null) {
                                break;
                            } else if (nextFocus.equals(view2)) {
                                break;
                            } else {
                                boolean z2 = false;
                                ViewParent parent = nextFocus.getParent();
                                while (true) {
                                    if (parent == null) {
                                        break;
                                    } else if (parent == view2) {
                                        z2 = true;
                                        break;
                                    } else {
                                        parent = parent.getParent();
                                    }
                                }
                                if (!z2) {
                                    break;
                                }
                            }
                        }
                        view = nextFocus;
                    } else {
                        view = null;
                    }
                    // Focus is wrapped inside Compose only when there is no outside candidate, the
                    // search returned to this view, or the candidate fails isCandidate for the
                    // direction. tryFocus must also succeed.
                    if ((preconditions5.areEqual(view, this.this$0) || view == null || !FocusDirections.isCandidate(rect, view, viewDirection)) && this.this$0.A0S.tryFocus(i, false, false)) {
                        // After wrapping, a clear action runs; a null result from it still counts
                        // as consumed.
                        Boolean transferWith2 = this.this$0.A0S.transferWith(null, new FocusClearAction(ix), i);
                        return transferWith2 != null ? transferWith2.booleanValue() : true;
                    }
                    // Either a usable outside candidate exists or tryFocus failed; in both cases
                    // the event is reported as consumed with no further change here.
                    return true;
                }
                // A null j with a valid direction ends in IllegalStateException.
                throw SharedHelpers.illegalStateException(decode(59, 71, 19133));
            }
            // A direction that toViewDirection cannot map also ends in IllegalStateException.
            throw SharedHelpers.illegalStateException(decode(71, 94, 22147));
        }
        z = true;
        return z;
    }
}
