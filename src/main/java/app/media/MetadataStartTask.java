package app.media;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Start action for a MetadataHandler, run on its host's thread: the base start.
 */
public final class MetadataStartTask extends Lambda implements Function0 {
    public final MetadataHandler owner;

    public MetadataStartTask(MetadataHandler owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public Object invoke() {
        MetadataHandler.invokeSuperStart(this.owner);
        return kotlin.Unit.INSTANCE;
    }
}
