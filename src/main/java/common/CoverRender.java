package common;

import app.media.ComposeComposer;
import app.media.ModifierChain;
import app.media.ValueState;

/**
 * An image as a node of the composition, tinted with the given colour (0 for none).
 */
public final class CoverRender {
    public final ModifierChain modifier;
    public final ValueState image;
    public final String contentDescription;
    public final long tint;

    public CoverRender(ModifierChain modifier, ValueState image, String contentDescription, long tint) {
        this.modifier = modifier;
        this.image = image;
        this.contentDescription = contentDescription;
        this.tint = tint;
    }

    public static void render(ComposeComposer composer, ModifierChain modifier, ValueState image, String contentDescription, int changed, int defaults,
            long tint) {
        composer.begin();
        composer.updateValue(new CoverRender(modifier, image, contentDescription, tint));
        composer.endNode();
    }
}
