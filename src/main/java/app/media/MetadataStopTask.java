package app.media;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Stop action for a MetadataHandler, run on its host's thread: the base stop.
 */
public final class MetadataStopTask extends Lambda implements Function0 {
    public final MetadataHandler owner;

    public MetadataStopTask(MetadataHandler owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public Object invoke() {
        MetadataHandler.invokeSuperStop(this.owner);
        return kotlin.Unit.INSTANCE;
    }
}
