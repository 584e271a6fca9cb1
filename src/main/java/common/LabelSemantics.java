package common;

import app.media.ModifierChain;

/**
 * The modifier that gives a composable the text that accessibility services read for it.
 */
public final class LabelSemantics implements ModifierChain {
    public final String label;

    public LabelSemantics(String label) {
        this.label = label;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof LabelSemantics && ((LabelSemantics) other).label.equals(this.label);
    }

    @Override
    public int hashCode() {
        return this.label.hashCode();
    }
}
