package app.media;

import android.content.res.Resources;

/** A context's themed resources, read for the display density. */
public final class ThemedContext {
    public final Resources resources;

    public ThemedContext(Resources resources) {
        this.resources = resources;
    }
}
