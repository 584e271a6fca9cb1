package common;

import app.media.ComposeComposer;
import app.media.FontSizeStep;
import app.media.LabelMode;
import app.media.LabelPosition;
import app.media.ModifierChain;
import app.media.ValueState;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Recomposes a labelled row with the arguments that it was first called with.
 */
public final class StyledRowRestarter implements Function2<ComposeComposer, Integer, Unit> {
    public final ModifierChain modifier;
    public final ValueState icon;
    public final LabelPosition position;
    public final FontSizeStep step;
    public final LabelMode mode;
    public final String label;
    public final ClickHandler onClick;
    public final int changedFlags;
    public final int defaultFlags;
    public final boolean enabled;

    public StyledRowRestarter(ModifierChain modifier, ValueState icon, LabelPosition position, FontSizeStep step, LabelMode mode, String label,
            ClickHandler onClick, int changedFlags, int defaultFlags, boolean enabled) {
        this.modifier = modifier;
        this.icon = icon;
        this.position = position;
        this.step = step;
        this.mode = mode;
        this.label = label;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
        this.enabled = enabled;
    }

    @Override
    public Unit invoke(ComposeComposer composer, Integer force) {
        // Bit 0 forces the recomposition: the call may not skip.
        StyledRows.styledRow(composer, this.modifier, this.icon, this.position, this.step, this.mode, this.label, this.onClick, this.changedFlags | 1,
                this.defaultFlags, this.enabled);
        return Unit.INSTANCE;
    }
}
