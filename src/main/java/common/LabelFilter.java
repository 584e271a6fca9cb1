package common;

import java.util.List;

/** A tree of label filters: the type that joins them, its items and its child filters. */
public final class LabelFilter {
    public final Integer type;
    public final List<ResolvePath> items;
    public final List children;

    public LabelFilter(Integer type, List<ResolvePath> items, List children) {
        this.type = type;
        this.items = items;
        this.children = children;
    }
}
