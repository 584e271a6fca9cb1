package common;

import app.media.ComposeComposer;
import app.media.ValueState;

/**
 * The content of a labelled button, one kind a label mode (1, 0, 2 and 3 for the modes 0 to 3): each draws
 * the label after its optional icon.
 */
public final class ContentLambda {
    public final ValueState icon;
    public final String label;
    public final int kind;

    public ContentLambda(ValueState icon, String label, int kind) {
        this.icon = icon;
        this.label = label;
        this.kind = kind;
    }

    /** Draws the content; skipped when the caller marks it unchanged and the composer allows skipping. */
    public void invoke(ComposeComposer composer, int changed) {
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        StyledRows.titleBadge(composer, this.icon, this.label, 0);
    }
}
