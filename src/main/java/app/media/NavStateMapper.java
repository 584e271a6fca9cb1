/*
 * Maps the navigation host's current state to a NavigationRenderModel on each call and ignores its
 * argument. Visibility comes from the screen kind and the config tokens of the screen and display
 * states; the active flag comes from the secondary state.
 */
package app.media;

public final class NavStateMapper extends BaseLambda implements ErrorCallback2 {
    // XOR-encoded string data, read through decode()
    private static short[] ENCODED = {19234, 19235, 19246, 19251, 19217, 19246, 19234, 19248, 19210, 19240, 19235, 19234,
            19243, 21816, 21817, 21812, 21801, 21771, 21812, 21816, 21802, 21776, 21810, 21817, 21816, 21809};
    public final boolean $isAnimateEnabled;
    public final NavigationHost this$0;
    public final FlaggedRef $topLevelNavigationState;

    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (ENCODED[start + index] ^ key);
        }
        return new String(chars);
    }

    public NavStateMapper(NavigationHost host, FlaggedRef flaggedRef, boolean animateEnabled) {
        super(1);
        this.$isAnimateEnabled = animateEnabled;
        this.this$0 = host;
        this.$topLevelNavigationState = flaggedRef;
    }

    @Override // app.media.ErrorCallback2
    public final Object invoke(Object obj) {
        boolean animateEnabled = this.$isAnimateEnabled;
        NavigationHost host = this.this$0;
        ScreenState screenState = host.screenState;
        ParcelableRefD kind = screenState.kind;
        ParcelableRefD stoppedKind = ParcelableRefD.STOPPED;
        boolean visible = true;
        // Visibility stays true for the STOPPED, PAUSED and ACTIVE kinds; for any other kind, the
        // config tokens below decide it.
        if (kind != stoppedKind && kind != ParcelableRefD.PAUSED && kind != ParcelableRefD.ACTIVE) {
            ImageDetailArgs config = screenState.config;
            // A START screen token uses defaultVisible; any other token checks the display config.
            if ((config != null ? config.token : null) != SharedConstants.START) {
                DisplayState displayState = host.displayState;
                if (displayState == null) {
                    RuntimeHelpers.throwUninitialized(decode(0, 13, 19271));
                    throw null;
                }
                ImageDetailArgs displayConfig = displayState.config;
                // An END display token hides the view; any other token falls back to
                // defaultVisible.
                if ((displayConfig != null ? displayConfig.token : null) == SharedConstants.END) {
                    visible = false;
                } else {
                    visible = screenState.defaultVisible;
                }
            } else {
                visible = screenState.defaultVisible;
            }
        }
        boolean active = CommonUtils.areEqual(host.secondaryState.current, ParcelableRefD.ACTIVE);
        DisplayState displayState2 = host.displayState;
        NavigationStateAction navigationStateAction = null;
        // Checked again because the first check runs only on one branch, so the model never gets a
        // null display state.
        if (displayState2 == null) {
            RuntimeHelpers.throwUninitialized(decode(13, 26, 21853));
            throw null;
        }
        // The action stays null when navigation is disabled.
        if (host.navigationEnabled) {
            navigationStateAction = new NavigationStateAction(host, this.$topLevelNavigationState);
        }
        return new NavigationRenderModel(displayState2, navigationStateAction, animateEnabled, visible, active);
    }
}
