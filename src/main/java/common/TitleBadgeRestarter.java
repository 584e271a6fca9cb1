package common;

import app.media.ComposeComposer;
import app.media.ValueState;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Recomposes a title with its optional icon with the arguments that it was first called with.
 */
public final class TitleBadgeRestarter implements Function2<ComposeComposer, Integer, Unit> {
    public final ValueState icon;
    public final String text;
    public final int changedFlags;

    public TitleBadgeRestarter(ValueState icon, String text, int changedFlags) {
        this.icon = icon;
        this.text = text;
        this.changedFlags = changedFlags;
    }

    @Override
    public Unit invoke(ComposeComposer composer, Integer force) {
        StyledRows.titleBadge(composer, this.icon, this.text, this.changedFlags | 1);
        return Unit.INSTANCE;
    }
}
