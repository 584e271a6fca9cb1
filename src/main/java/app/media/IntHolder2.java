package app.media;

/**
 * The order of a number of child timelines: they play as they stand; holds their count.
 */
public class IntHolder2 {
    public final int length;

    public IntHolder2(int length) {
        this.length = length;
    }
}
