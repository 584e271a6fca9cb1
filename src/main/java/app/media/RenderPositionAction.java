/*
 * Builds three selection callbacks for a wrapped item and shows a popup at a named ref's anchor,
 * using the captured host, render context and options.
 */
package app.media;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Two-argument action that opens a popup anchored at the named ref's component, or only logs a
 * warning when there is no anchor. It always returns kotlin.Unit.INSTANCE.
 */
public final class RenderPositionAction extends Lambda implements Function2 {
    public final RenderHost application;
    /**
     * Also cast to RenderSource when the popup is shown, so the instance passed in must implement
     * both types.
     */
    public final RenderContext displayRuntimeService;
    public final RenderOptions uiState;

    /**
     * Parameter order differs from the field names: uiService fills displayRuntimeService and app
     * fills application.
     */
    public RenderPositionAction(RenderContext uiService, RenderHost app, RenderOptions uiState) {
        super(2);
        this.application = app;
        this.displayRuntimeService = uiService;
        this.uiState = uiState;
    }

    /**
     * p1 must be a Wrapped and p2 a NamedRef; other types fail the casts before the null check
     * runs.
     */
    @Override
    public Object invoke(Object p1, Object p2) {
        Wrapped wrapper = (Wrapped) p1;
        NamedRef refItem = (NamedRef) p2;
        SharedChecks.requireNonNullArgs(wrapper, 0, refItem);

        RenderHost app = this.application;
        RenderContext uiService = this.displayRuntimeService;
        // Overlay state is resolved from the wrapper and the options' weight. Only ItemCallback2
        // receives it; the other two callbacks get the wrapper itself.
        Inner groupEditOverlayState = StyleResolver.resolve(wrapper, this.uiState.weight);
        ItemCallback1 onItemSelected = new ItemCallback1(app, wrapper);
        ItemCallback2 onPositionSelected = new ItemCallback2(app, groupEditOverlayState);
        ItemCallback3 onIndexSelected = new ItemCallback3(app, wrapper);

        long timestamp = AppRuntime.defaultSpacing();
        // Negated pixel value of the default spacing; e.g. a spacing converting to 16 px yields
        // -16, passed to LithoPopup.show right after the 0.
        int widthOffset = -Measure.toPixels(uiService.origin, timestamp);
        NoOpCallback noOpCallback = NoOpCallback.INSTANCE;

        ComponentSource source = refItem.content.source;
        // A missing source and a source without an anchor both lead only to the warning; no
        // callback is invoked and nothing is shown.
        if (source == null || source.getAnchor() == null) {
            ServiceLog.warn(
                decode(0, 28, 22282),
                decode(28, 57, 22901));
        } else {
            // Slots are positional: index callback first, item callback fourth, position callback
            // fifth, with the second and third left null.
            PopupCallbacks callbackSpec = new PopupCallbacks(
                onIndexSelected,
                null,
                null,
                onItemSelected,
                onPositionSelected);
            RenderSource surface = ((RenderSource) uiService).getSurface();
            // 8388659 is Gravity.TOP | Gravity.START
            LithoPopup.show(surface, refItem, noOpCallback, callbackSpec, 0, widthOffset, 8388659);
        }

        return kotlin.Unit.INSTANCE;
    }
    private static short[] encoded = { (short) 22348, (short) 22383, (short) 22383, (short) 22382, (short) 22376, (short) 22379, (short) 22377, (short) 22369, (short) 22345, (short) 22373, (short) 22372, (short) 22398, (short) 22383, (short) 22386, (short) 22398, (short) 22399, (short) 22379, (short) 22374, (short) 22343, (short) 22383, (short) 22372, (short) 22399, (short) 22338, (short) 22383, (short) 22374, (short) 22394, (short) 22383, (short) 22392, (short) 22838, (short) 22804, (short) 22811, (short) 22866, (short) 22785, (short) 22869, (short) 22803, (short) 22812, (short) 22811, (short) 22801, (short) 22869, (short) 22804, (short) 22811, (short) 22806, (short) 22813, (short) 22810, (short) 22791, (short) 22869, (short) 22813, (short) 22804, (short) 22811, (short) 22801, (short) 22809, (short) 22800, (short) 22869, (short) 22787, (short) 22812, (short) 22800, (short) 22786 };

    private static String decode(final int n, final int n2, final int n3) {
        final char[] array = new char[n2 - n];
        for (int i = 0; i < n2 - n; ++i) {
            array[i] = (char)(RenderPositionAction.encoded[n + i] ^ n3);
        }
        return new String(array);
    }
}
