package common;

/**
 * Makes the argument errors of the common classes.
 */
public final class ComposeChanges {
    private ComposeChanges() {}

    /** Finishes the message with text and makes the IllegalArgumentException to throw. */
    public static IllegalArgumentException newException(String text, StringBuilder message) {
        message.append(text);
        return new IllegalArgumentException(message.toString());
    }

    // The changed flags of one argument of a labelled row, each in its own slot: the lower bit of the slot when
    // the argument is the same as in the last composition, the upper bit when it differs.

    private static int slot(boolean changed, int shift) {
        return (changed ? 4 : 2) << shift;
    }

    public static int changedLabel(app.media.ComposeComposer composer, String label) {
        return slot(composer.changed(label), 0);
    }

    public static int changedText(app.media.ComposeComposer composer, String text) {
        return slot(composer.changed(text), 0);
    }

    public static int changedInstance(app.media.ComposeComposer composer, Object value) {
        return slot(composer.changedInstance(value), 3);
    }

    public static int changedModifier(app.media.ComposeComposer composer, app.media.ModifierChain modifier) {
        return slot(composer.changed(modifier), 6);
    }

    public static int changedValueState(app.media.ComposeComposer composer, app.media.ValueState icon) {
        return slot(composer.changed(icon), 9);
    }

    public static int changedBoolean(app.media.ComposeComposer composer, boolean value) {
        return slot(composer.changed(value ? 1 : 0), 12);
    }

    public static int changedLabelMode(app.media.ComposeComposer composer, app.media.LabelMode mode) {
        return slot(composer.changed(mode), 15);
    }

    public static int changedFontSizeStep(app.media.ComposeComposer composer, app.media.FontSizeStep step) {
        return slot(composer.changed(step), 18);
    }
}
