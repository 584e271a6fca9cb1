package common;

import app.media.ComposeComposer;
import app.media.ModifierChain;

/**
 * An empty node of the composition that only takes the space its modifier gives it.
 */
public final class GapSpacer {
    public final ModifierChain modifier;

    public GapSpacer(ModifierChain modifier) {
        this.modifier = modifier;
    }

    public static void render(ComposeComposer composer, ModifierChain modifier) {
        composer.begin();
        composer.updateValue(new GapSpacer(modifier));
        composer.endNode();
    }
}
