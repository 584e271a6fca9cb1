package common;

import app.media.ComposeComposer;
import app.media.ModifierChain;

/**
 * A labelled button as a node of the composition: its outline, padding, modifier and click handler,
 * with its content drawn inside it. The small and large forms differ from the plain one in their group key.
 */
public final class StyledButton {
    public final BoxDefaults padding;
    public final ShapeSpec shape;
    public final ModifierChain modifier;
    public final ClickHandler onClick;
    public final boolean enabled;

    public StyledButton(BoxDefaults padding, ShapeSpec shape, ModifierChain modifier, ClickHandler onClick, boolean enabled) {
        this.padding = padding;
        this.shape = shape;
        this.modifier = modifier;
        this.onClick = onClick;
        this.enabled = enabled;
    }

    /** Runs the click handler when the button is enabled. */
    public void click() {
        if (this.enabled) {
            this.onClick.invoke();
        }
    }

    public static void render(Object colors, Object elevation, Object border, ShapeSpec shape, Object contentPadding, ComposeComposer composer,
            ModifierChain modifier, Object interactionSource, ClickHandler onClick, RememberedContent content, int changed, int defaults, boolean enabled) {
        draw(-2049561150, null, shape, composer, modifier, onClick, content, changed, enabled);
    }

    public static void renderSmall(Object colors, Object elevation, Object border, ShapeSpec shape, Object contentPadding, ComposeComposer composer,
            ModifierChain modifier, Object interactionSource, ClickHandler onClick, RememberedContent content, int changed, int defaults, boolean enabled) {
        draw(-1391225453, null, shape, composer, modifier, onClick, content, changed, enabled);
    }

    public static void renderLarge(BoxDefaults padding, Object colors, Object elevation, ShapeSpec shape, Object border, ComposeComposer composer,
            ModifierChain modifier, Object interactionSource, ClickHandler onClick, RememberedContent content, int changed, int defaults, boolean enabled) {
        draw(1318419364, padding, shape, composer, modifier, onClick, content, changed, enabled);
    }

    private static void draw(int key, BoxDefaults padding, ShapeSpec shape, ComposeComposer composer, ModifierChain modifier, ClickHandler onClick,
            RememberedContent content, int changed, boolean enabled) {
        composer.startReplaceGroup(key);
        composer.begin();
        composer.updateValue(new StyledButton(padding, shape, modifier, onClick, enabled));
        content.invoke(composer, changed >> 27 & 14);
        composer.endNode();
        composer.endReplaceGroup();
    }
}
