package common;

import app.media.ComposeComposer;

/**
 * Values of the theme that the labelled buttons draw with.
 */
public final class ThemeTokens {
    private ThemeTokens() {
    }

    /** The theme's accent colour, packed as ThemeColors packs it. */
    public static long resolveColor(ComposeComposer composer, ComposeContext local) {
        return ThemeColors.current(composer, local).accent();
    }

    /** The width of a button's outline: one pixel, in dp. */
    public static float resolveFloat(ComposeComposer composer, ComposeContext local) {
        return 1.0F / ThemeColors.current(composer, local).context.getResources().getDisplayMetrics().density;
    }
}
