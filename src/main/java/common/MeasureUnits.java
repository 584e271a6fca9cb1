package common;

import app.media.ComposeComposer;
import app.media.ModifierChain;

/**
 * Modifiers that the common composables remember across compositions.
 */
public final class MeasureUnits {
    private MeasureUnits() {
    }

    /**
     * The modifier followed by the label as its accessibility text; remembered while the label stays the same
     * (bit 5 of changed set: the caller knows it changed).
     */
    public static ModifierChain create(ComposeComposer composer, ModifierChain modifier, String label, int changed) {
        boolean labelChanged = (changed & 48) == 32 || composer.changed(label);
        Object remembered = composer.rememberedValue();
        LabelSemantics semantics;
        if (labelChanged || !(remembered instanceof LabelSemantics)) {
            semantics = new LabelSemantics(label);
            composer.updateRememberedValue(semantics);
        } else {
            semantics = (LabelSemantics) remembered;
        }
        return modifier.then(semantics);
    }
}
