package app.media;

import kotlin.jvm.functions.Function0;

/**
 * What a SuppliedResourceHandle's supplier hands back: the action that gives the resource up again.
 */
public final class ResourceReleaser {
    public final Function0 action;

    public ResourceReleaser(Function0 action) {
        this.action = action;
    }
}
