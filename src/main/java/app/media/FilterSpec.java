package app.media;

/**
 * A filter as it is being specified: its target, whose ranges map holds the optional values set on it by name.
 */
public final class FilterSpec {
    public final FilterRanges target;

    public FilterSpec(FilterRanges target) {
        this.target = target;
    }
}
