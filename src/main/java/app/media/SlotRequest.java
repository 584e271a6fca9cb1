package app.media;

import kotlin.jvm.functions.Function2;

/**
 * How a node measures its children: through the slot that composes them and the measuring block
 * that it was given (ProxyCallbackAction.java).
 */
public final class SlotRequest {
    public final SubcomposeSlot slot;
    public final Function2 block;

    public SlotRequest(SubcomposeSlot slot, Function2 block) {
        this.slot = slot;
        this.block = block;
    }
}
