package common;

import android.content.Context;
import android.util.TypedValue;
import app.media.ComposeComposer;

/**
 * The colours of the Android theme that the composition runs in, each packed as the composables take a
 * colour: its ARGB value in the upper 32 bits.
 */
public final class ThemeColors {
    public final Context context;

    public ThemeColors(Context context) {
        this.context = context;
    }

    /** The colours of the context that the given local provides. */
    public static ThemeColors current(ComposeComposer composer, ComposeContext local) {
        return new ThemeColors((Context) composer.consume(local));
    }

    public long primary() {
        return attribute(android.R.attr.colorPrimary);
    }

    public long accent() {
        return attribute(android.R.attr.colorAccent);
    }

    private long attribute(int attr) {
        TypedValue value = new TypedValue();
        this.context.getTheme().resolveAttribute(attr, value, true);
        return ((long) value.data) << 32;
    }
}
