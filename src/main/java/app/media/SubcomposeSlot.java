package app.media;

/**
 * One slot of a layout that composes its children on demand: the content it composes.
 */
public final class SubcomposeSlot {
    public SlotContent content;
}
