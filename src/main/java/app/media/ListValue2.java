package app.media;

import java.util.List;

/** A list of values in a filter expression. */
public class ListValue2 extends MatchValue {
    public final List<MatchValue> values;

    public ListValue2(List<MatchValue> values) {
        this.values = values;
    }

    @Override
    public String toString() {
        return values.toString();
    }
}
