package app.media;

/**
 * The one handle of the app's component scope.
 */
public final class ScopeHandle {
    public static final ScopeHandle INSTANCE = new ScopeHandle();

    private ScopeHandle() {
    }
}
