package app.media;

import java.util.Iterator;
import kotlin.jvm.functions.Function2;
import kotlin.sequences.SequencesKt;

/**
 * Iterators whose items a suspending block yields one at a time.
 */
public final class SequenceBuilder {
    private SequenceBuilder() {
    }

    public static Iterator iteratorOf(Function2 block) {
        return SequencesKt.iterator(block);
    }
}
