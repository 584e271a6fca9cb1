package app.media;

/**
 * A timeline made of child timelines, in the order that it is given.
 */
public abstract class TimelineBase {
    public final IntHolder2 order;

    public TimelineBase(IntHolder2 order) {
        this.order = order;
    }
}
