/*
 * Resumes the host's screen controller or sends it back, depending on a captured flag, and returns
 * Unit. If the controller is null in either case, a null-pointer error naming a decoded property
 * is thrown.
 */
package app.media;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NavigationStateAction extends Lambda implements Function0 {
    public final FlaggedRef topLevelNavigationState;
    public final MediaEditHost host;

    private static String decodeChars(int start, int end, short s) {
        char[] out = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            int start_index = start + i;
            out[i] = (char) (encodedChars[start_index] ^ s);
        }
        return new String(out);
    };
    private static short[] encodedChars = {
            22836, 22837, 22840, 22821, 22791, 22840, 22836, 22822, 22812, 22846,
            22837, 22836, 22845};

    public NavigationStateAction(MediaEditHost host, FlaggedRef topLevelNavigationState) {
        super(0);
        this.topLevelNavigationState = topLevelNavigationState;
        this.host = host;
    }

    @Override
    public Object invoke() {
        // true calls resume and false calls back. Either branch falls through to the throw only
        // when screen is null.
        boolean enabled = this.topLevelNavigationState.flag;
        // Decoded up front, but used only on the failure path.
        String propertyName = decodeChars(0, 13, (short)22865);
        ScreenController screenController = this.host.screen;
        if (enabled) {
            if (screenController != null) {
                screenController.resume();
                return kotlin.Unit.INSTANCE;
            }
        } else if (screenController != null) {
            screenController.back();
            return kotlin.Unit.INSTANCE;
        }

        SharedChecks.throwNullPointer(propertyName);
        throw null;
    }
}
