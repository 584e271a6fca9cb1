package app.media;

/**
 * The order of a number of child timelines: they play as they stand; holds their count.
 */
public class TimelineOrder {
    public final int length;

    public TimelineOrder(int length) {
        this.length = length;
    }
}
