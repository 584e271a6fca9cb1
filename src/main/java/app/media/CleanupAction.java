package app.media;

import kotlin.jvm.functions.Function0;

/** What an unbind runs to clean up after a bound content. */
public final class CleanupAction {
    public final Function0 callback;

    public CleanupAction(Function0 callback) {
        this.callback = callback;
    }
}
