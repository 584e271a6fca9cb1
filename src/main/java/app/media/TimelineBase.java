package app.media;

/**
 * A timeline made of child timelines, in the order that it is given.
 */
public abstract class TimelineBase {
    public final TimelineOrder order;

    public TimelineBase(TimelineOrder order) {
        this.order = order;
    }
}
