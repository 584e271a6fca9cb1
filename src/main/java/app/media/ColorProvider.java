package app.media;

import android.graphics.Color;

/** Colours the named-colour table reads by call: the one between wheat and whitesmoke is opaque white. */
public final class ColorProvider {
    private ColorProvider() {
    }

    public static int getColor() {
        return Color.WHITE;
    }
}
