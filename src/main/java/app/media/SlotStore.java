package app.media;

/**
 * The state of a layout that composes its children on demand: the slot that is being set up now
 * (SetValueAction.java, ProxyCallbackAction.java).
 */
public final class SlotStore {
    public SubcomposeSlot current;
}
