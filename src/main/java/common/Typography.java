package common;

import app.media.ComposeComposer;

/**
 * The text styles of the theme that the common composables draw their text in.
 */
public final class Typography {
    public final TextStyle bodyStyle;

    public Typography(TextStyle bodyStyle) {
        this.bodyStyle = bodyStyle;
    }

    /** The typography provided to the composition, or the default one. */
    public static Typography current(ComposeComposer composer) {
        Object provided = composer.consume(ComposeLocals.TYPOGRAPHY);
        return provided instanceof Typography ? (Typography) provided : (Typography) ComposeLocals.TYPOGRAPHY.defaultValue;
    }
}
