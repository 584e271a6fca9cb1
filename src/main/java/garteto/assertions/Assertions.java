package garteto.assertions;

/**
 * The shared checks of garteto.checks.Assertions, for the code of this package.
 */
public final class Assertions extends garteto.checks.Assertions {
    private static final Assertions INSTANCE = new Assertions();

    private Assertions() {
    }

    public static Assertions getInstance() {
        return INSTANCE;
    }

    // A tooltip of the text at the anchor view. The tooltip takes no style or dismissal listener, and the
    // callers pass null for both.
    public garteto.tooltip.PopupTooltip createTooltip(Object style, android.content.Context context, android.view.View anchor, String text, Object listener) {
        return new garteto.tooltip.PopupTooltip(context, anchor, text);
    }
}
