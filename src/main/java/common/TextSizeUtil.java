package common;

import app.media.ModifierChain;
import app.media.ModifierScope;

/**
 * Size modifiers of the common composables.
 */
public final class TextSizeUtil {
    private TextSizeUtil() {
    }

    /** The modifier followed by a square size of the given dp. */
    public static ModifierChain withSize(ModifierChain modifier, float size) {
        return modifier.then(new SizeElement(size, size, false));
    }

    /** The modifier followed by a square size of the given dp that the parent's bounds do not change. */
    public static ModifierChain withFixedSize(ModifierScope modifier, float size) {
        return ((ModifierChain) modifier).then(new SizeElement(size, size, true));
    }
}
